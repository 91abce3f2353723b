/*
 * Looks up a terminal by the SN the agent types, shows that terminal's current fees as hints, and
 * submits new fee values for it. Leaving the SN box starts queryFeeRates. PageLifecycleMonitor's
 * window-resumed callback runs the query again when the SN box still has focus, skipping the first
 * callback. submitRates checks the six inputs in a fixed order, stops at the first empty one with
 * a tip, and otherwise posts all values as JSON.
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
import android.widget.Toast;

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
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.SnBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;
import com.sytebex.chuangjieyun.view.PageLifecycleMonitor;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 商户费率调整页面
 */

public class MerchantRateChangeActivity extends BaseActivity implements PageLifecycleMonitor.PageLifecycleListener{

    @Bind(R.id.et_sn)
    EditText etSn;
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
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    private String logTag = "MerchantRateChangeActivity";
    /**
     * True until the first onWindowResumed call, which is swallowed so that opening the page does
     * not run a query.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantrate_change);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("商户费率修改");

        // Attaching the monitor is what makes onWindowResumed and onLoadFinished get called on
        // this activity.
        PageLifecycleMonitor.attach(this).setListener(this);
        //监听sn输入框焦点变化，查询费率
        etSn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The query runs whenever focus leaves the SN box, even when the SN is empty or
                // unchanged.
                if (!hasFocus) {
                    queryFeeRates();
                }
            }
        });

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MerchantRateChangeActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.back, R.id.tv_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sumbit:
                submitRates();
                break;
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onWindowResumed() {
        // 首次回调跳过，之后sn输入框有焦点时重新查询
        if (firstLoad)
            firstLoad=false;
        else
            if (etSn.isFocused())
                queryFeeRates();
    }

    /**
     * Sends the agent number and the trimmed SN as JSON, then shows the terminal's current fees in
     * the input hints.
     */
    private void queryFeeRates() {
        showLoading("");
        Map<String, String> body = new HashMap<>();
        body.put("agenNo", MyApplication.getMerchantNo(this));
        body.put("termSn", etSn.getText().toString().trim());
        String content = new Gson().toJson(body);

        new BaseRequest(this, ApiConfig.QUERY_TERM_RATE, content) {

            @Override
            public void onResult(String result, String state, String msg) throws
                    JSONException {
                LogUtils.log(logTag, result);

                Type type = new TypeToken<Result<SnBean>>() {
                }.getType();
                Result<SnBean> serverResult = new Gson().fromJson(result, type);
                // The loading indicator is hidden only after the response has been parsed.
                dismissLoading();

                if ("1".equals(state)) {
                    SnBean snbean = serverResult.data;
                    // With data present, only the hints change, so any values already typed stay.
                    // Without data, the typed text is cleared instead.
                    if (snbean != null) {
                        // The fee strings go through Double.parseDouble, so a missing or
                        // non-numeric fee throws before the hints are set.
                        etXyk.setHint("当前手续费" + MyApplication.formatThreeDecimals(Double.parseDouble(snbean.getCreditCardFee())));
                        etCxk.setHint("当前手续费" + MyApplication.formatThreeDecimals(Double.parseDouble(snbean.getCashCardFee())));
                        // The cap is passed to formatTwoDecimals as returned, while the other four
                        // fees are parsed first and formatted to three decimals.
                        etCxkMax.setHint("当前封顶值" + MyApplication.formatTwoDecimals(snbean.getCashCardFeeCap()));
                        etYsf.setHint("当前手续费" + MyApplication.formatThreeDecimals(Double.parseDouble(snbean.getCloudFlashPayFee())));
                        etSm.setHint("当前手续费" + MyApplication.formatThreeDecimals(Double.parseDouble(snbean.getQrFee())));

                    } else {
                        etXyk.setText("");
                        etCxk.setText("");
                        etCxkMax.setText("");
                        etYsf.setText("");
                        etSm.setText("");
                    }

                } else {
                    ToastUtils.showShortToast(MerchantRateChangeActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
            }
        };
    }

    /**
     * Reads and trims all six inputs, shows a tip on the first empty one, and only when all are
     * filled posts them as strings with the agent number and SN.
     */
    private void submitRates() {

        String sn = etSn.getText().toString().trim();
        String xyk = etXyk.getText().toString().trim();
        String cxk = etCxk.getText().toString().trim();
        String cxkMax = etCxkMax.getText().toString().trim();
        String ysf = etYsf.getText().toString().trim();
        String sm = etSm.getText().toString().trim();

        if (TextUtils.isEmpty(sn)) {
            TipUtils.showTip(MerchantRateChangeActivity.this, etSn, "请输入SN号");
        } else if (TextUtils.isEmpty(xyk)) {
            TipUtils.showTip(MerchantRateChangeActivity.this, etXyk, "请输入信用卡手续费");
        } else if (TextUtils.isEmpty(cxk)) {
            TipUtils.showTip(MerchantRateChangeActivity.this, etCxk, "请输入储蓄卡手续费");
        } else if (TextUtils.isEmpty(cxkMax)) {
            TipUtils.showTip(MerchantRateChangeActivity.this, etCxkMax, "请输入储蓄卡手续费封顶值");
        } else if (TextUtils.isEmpty(sm)) {
            TipUtils.showTip(MerchantRateChangeActivity.this, etSm, "请输入扫码支付手续费");
        } else if (TextUtils.isEmpty(ysf)) {
            TipUtils.showTip(MerchantRateChangeActivity.this, etYsf, "请输入云闪付手续费");
        } else {
            // The values are sent as the trimmed strings typed, with no numeric check here.
            Map<String, String> body = new HashMap<>();
            body.put("agenNo", MyApplication.getMerchantNo(this));
            body.put("creditCardFee", xyk);
            body.put("cashCardFee", cxk);
            body.put("cashCardFeeCap", cxkMax);
            body.put("cloudFlashPayFee", ysf);
            body.put("qrFee", sm);
            body.put("termSn", sn);

            showLoading("");

            String content = new Gson().toJson(body);
            new BaseRequest(this, ApiConfig.UPDATE_TERM_RATE, content) {

                @Override
                public void onResult(String result, String state, String msg) throws
                        JSONException {
                    dismissLoading();
                    LogUtils.log(logTag, result);
                    // On state "1" a toast confirms the change and the page closes; any other
                    // state shows the server's msg and keeps the inputs.
                    if ("1".equals(state)) {
                        Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(Exception e) {
                    dismissLoading();
                }
            };
        }
    }

}
