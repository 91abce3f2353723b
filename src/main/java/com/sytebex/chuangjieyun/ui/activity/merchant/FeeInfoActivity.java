/*
 * Shows and edits five fee values (credit rate, debit rate, debit cap amount, quick pay rate, QR
 * rate) for the agent record passed in through start. onCreate reads that record and picks one of
 * two loads. For a record marked complete, it fetches the current rates into the fields and
 * enables or locks editing by the immediate flag. Otherwise, it fetches the allowed range and
 * shows it as field hints. The submit button goes through validateAndSubmit, which copies the
 * trimmed field texts into member fields that submitFeeInfo then sends as JSON. Each request
 * treats a resultCode equal to ApiConfig.platformType as success.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.model.FeeInfo;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class FeeInfoActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.et_xyk)
    EditText etXyk;
    @Bind(R.id.et_cxk)
    EditText etCxk;
    @Bind(R.id.et_cxk_max)
    EditText etCxkMax;
    @Bind(R.id.et_ysf)
    EditText etYsf;
    @Bind(R.id.et_sm)
    EditText etSm;
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;
    /**
     * Record received through the dataBean extra; it is null when the activity is started without
     * it, and then nothing is loaded.
     */
    private AgentManager.DataBean dataBean;
    /**
     * Merchant number of that record; it is the lookup key for both loads and is sent as agentNo
     * on submit.
     */
    private String merchantNo;
    private String logTag = "FeeInfoActivity";
    /**
     * These five values are filled by validateAndSubmit from the fields just before submitFeeInfo
     * reads them; the loads never set them.
     */
    private String debitCapAmount;
    private String debitRate;
    private String qrRate;
    private String creditRate;
    private String quickPayRate;

    public static void start(Context context, AgentManager.DataBean dataBean) {
        Intent intent = new Intent(context, FeeInfoActivity.class);
        // dataBean travels as a Serializable extra, and onCreate reads it back with
        // getSerializableExtra under the same key.
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_info);
        ButterKnife.bind(this);
        initViews();
        dataBean = (AgentManager.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            merchantNo = dataBean.getMerchantNo();

            // 已经完善 加载商户费率信息
            if (dataBean.getInfo().equals("已完善")) {
                String immediate = dataBean.getImmediate();
                loadMerchantFeeInfo();
                // Only an immediate value of exactly "Y" unlocks editing. Any other value shows a
                // toast and locks the fields, though the current rates are still loaded and shown.
                if (immediate.equals("Y")) {
                    enableEditing();
                } else {
                    ToastUtils.showShortToast(FeeInfoActivity.this, "只允许修改直属代理商");
                    disableEditing();
                }


            } else {
                // For any other info value, the fields stay empty and show the allowed range as
                // hints, and their focusability is left as the layout sets it.
                loadFeeRateRange();
            }
        }

    }

    /**
     * Unfocusable fields take no typing but keep their loaded values visible. Hiding the submit
     * view removes the only path to submitFeeInfo.
     */
    private void disableEditing() {
        // 禁止修改
        etSm.setFocusable(false);
        etYsf.setFocusable(false);
        etCxkMax.setFocusable(false);
        etCxk.setFocusable(false);
        etXyk.setFocusable(false);
        tvSumbit.setVisibility(View.GONE);
    }

    /**
     * Reverses disableEditing: the fields accept focus again and the submit view is shown.
     */
    private void enableEditing() {
        // 允许修改
        etSm.setFocusable(true);
        etYsf.setFocusable(true);
        etCxkMax.setFocusable(true);
        etCxk.setFocusable(true);
        etXyk.setFocusable(true);
        tvSumbit.setVisibility(View.VISIBLE);
    }

    /**
     * 加载代理商费率上下限
     */
    private void loadFeeRateRange() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("merchantNo", merchantNo);
        new BaseRequest(this, ApiConfig.getSupAndSubMerFeeInfoUrl, paramsMap) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoadingDialog();
                Type type = new TypeToken<Result<List<FeeInfo>>>() {}.getType();
                Result<List<FeeInfo>> serverResult = new Gson().fromJson(result, type);
                if (ApiConfig.platformType.equals(resultCode)) {
                    List<FeeInfo> data = serverResult.data;
                    // The list must hold at least two entries, or get(1) throws
                    // IndexOutOfBoundsException. Element 0 supplies the text before the dash and
                    // element 1 the text after, so if they format as A and B the hint reads "A-B".
                    if (data != null) {
                        etXyk.setHint(MyApplication.formatThreeDecimals(data.get(0).getCreditRate()) + "-" + MyApplication.formatThreeDecimals(data.get(1).getCreditRate()));
                        etCxk.setHint(MyApplication.formatThreeDecimals(data.get(0).getDebitRate()) + "-" + MyApplication.formatThreeDecimals(data.get(1).getDebitRate()));
                        // The cap amount uses two decimals while the rates use three, the same as
                        // in loadMerchantFeeInfo.
                        etCxkMax.setHint(MyApplication.formatTwoDecimals(data.get(0).getDebitCapAmount()) + "-" + MyApplication.formatTwoDecimals(data.get(1).getDebitCapAmount()));
                        etYsf.setHint(MyApplication.formatThreeDecimals(data.get(0).getQuickPayRate()) + "-" + MyApplication.formatThreeDecimals(data.get(1).getQuickPayRate()));
                        etSm.setHint(MyApplication.formatThreeDecimals(data.get(0).getQrRate()) + "-" + MyApplication.formatThreeDecimals(data.get(1).getQrRate()));
                    }
                }
            }

            // A failed range request leaves the fields without hints, and nothing is shown to the
            // user.
            @Override
            public void onFailure(Exception exception) {
            }
        };
    }

    /**
     * 加载商户的费率信息
     */
    private void loadMerchantFeeInfo() {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("merchantNo", merchantNo);
        // The dialog is shown here and dismissed in both onResult and onFailure.
        showLoadingDialog("");
        new BaseRequest(this, ApiConfig.getMerFeeInfoUrl, paramsMap) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoadingDialog();
                Type type = new TypeToken<Result<FeeInfo>>() {}.getType();
                Result<FeeInfo> serverResult = new Gson().fromJson(result, type);
                if (ApiConfig.platformType.equals(resultCode)) {
                    FeeInfo data = serverResult.data;
                    if (data != null) {
                        etXyk.setText(MyApplication.formatThreeDecimals(data.getCreditRate()));
                        // Puts the cursor after the loaded credit rate text; the other fields keep
                        // their default cursor position.
                        etXyk.setSelection(etXyk.getText().length());
                        etCxk.setText(MyApplication.formatThreeDecimals(data.getDebitRate()));
                        etCxkMax.setText(MyApplication.formatTwoDecimals(data.getDebitCapAmount()));
                        etYsf.setText(MyApplication.formatThreeDecimals(data.getQuickPayRate()));
                        etSm.setText(MyApplication.formatThreeDecimals(data.getQrRate()));
                    }
                }
            }

            @Override
            public void onFailure(Exception exception) {
                dismissLoadingDialog();
            }
        };
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("费率信息");

    }

    @OnClick({R.id.back, R.id.tv_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sumbit:
                validateAndSubmit();
                break;
        }
    }

    /**
     * 验证数据 并提交
     */
    private void validateAndSubmit() {
        // The texts are trimmed into member fields that submitFeeInfo reads afterwards, so
        // submitFeeInfo depends on this method running first.
        creditRate = etXyk.getText().toString().trim(); // 信用卡手续费
        debitRate = etCxk.getText().toString().trim(); // 借记卡
        debitCapAmount = etCxkMax.getText().toString().trim(); // 借记卡封顶
        quickPayRate = etYsf.getText().toString().trim(); // 云闪付
        qrRate = etSm.getText().toString().trim(); // 扫码支付
        // Only emptiness is checked, in the order credit, debit, cap, QR, quick pay. The first
        // empty field gets a toast and nothing is sent; no range or number-format check is made
        // here.
        if (TextUtils.isEmpty(creditRate)) {
            ToastUtils.showShortToast(this, "请输入信用卡手续费!");
        } else if (TextUtils.isEmpty(debitRate)) {
            ToastUtils.showShortToast(this, "请输入储蓄卡手续费!");
        } else if (TextUtils.isEmpty(debitCapAmount)) {
            ToastUtils.showShortToast(this, "请输入储蓄卡手续费封顶值!");
        } else if (TextUtils.isEmpty(qrRate)) {
            ToastUtils.showShortToast(this, "请输入扫码支付手续费!");
        } else if (TextUtils.isEmpty(quickPayRate)) {
            ToastUtils.showShortToast(this, "请输入云闪付手续费!");
        } else {
            submitFeeInfo();
        }

    }

    /**
     * 提交费率信息
     */
    private void submitFeeInfo() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // merNo is the logged-in merchant from MyApplication, while agentNo is the merchantNo of
        // the record being edited.
        paramsMap.put("merNo", MyApplication.getMerchantNo(this));
        paramsMap.put("agentNo", merchantNo);
        paramsMap.put("creditRate", creditRate);
        paramsMap.put("debitCapAmount", debitCapAmount);
        paramsMap.put("debitRate", debitRate);
        paramsMap.put("qrRate", qrRate);
        paramsMap.put("quickPayRate", quickPayRate);
        // Unlike the two loads, this request body is the map serialised to a JSON object string,
        // for example {"creditRate":"0.600",...}, with keys in HashMap iteration order.
        String jsonParam = new Gson().toJson(paramsMap);
        showLoadingDialog("");
        new BaseRequest(this, ApiConfig.updateMerFeeInfoUrl, jsonParam) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoadingDialog();
                // On success the activity closes; otherwise the server's resultMsg is shown and
                // the fields keep the user's input for another try.
                if (ApiConfig.platformType.equals(resultCode)) {
                    ToastUtils.showShortToast(FeeInfoActivity.this, "费率信息保存成功!");
                    finish();
                } else {
                    ToastUtils.showShortToast(FeeInfoActivity.this, resultMsg);
                }
            }

            // A failed request only closes the dialog; no message is shown and the screen stays
            // open.
            @Override
            public void onFailure(Exception exception) {
                dismissLoadingDialog();
            }
        };
    }
}
