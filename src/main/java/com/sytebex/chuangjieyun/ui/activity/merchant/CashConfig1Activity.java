/*
 * Loads and edits the cash-back amounts an agent gets for each product. onCreate reads the agent
 * from the intent, chooses edit or view mode, and loadCashBack fetches one bean per product and
 * gives the list to both adapters. On submit, checkAmounts walks that list for empty, malformed or
 * out-of-range values. Only when every value passes is the whole list posted back as JSON, and the
 * screen then closes on success. The list is null until a load succeeds, so submit does nothing
 * before then.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.HdAdapter;
import com.sytebex.chuangjieyun.adapter.JhAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.model.MerCashBack;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 返现信息 of the agent passed as "dataBean": per product the activation cash-back (激活返现) and
 * the activity cash-back (活动返现), each within the product's limits. As in FeeInfoActivity, only
 * a direct agent (immediate "Y") may be changed; otherwise the amounts are only shown.
 */
public class CashConfig1Activity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rv_jh)
    RecyclerView rvJh;
    @Bind(R.id.rv_hd)
    RecyclerView rvHd;
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;

    private String logTag = "CashConfig1Activity";
    private AgentManager.DataBean dataBean;
    private JhAdapter jhAdapter;
    private HdAdapter hdAdapter;
    /**
     * 0 lets the adapters edit the amounts, 1 only shows them.
     */
    private int mode = 1;
    /**
     * One bean per product, shared by both adapters: JhAdapter writes actAmount and HdAdapter
     * cumulativeAmount.
     */
    private List<MerCashBack.MerCashBackBean> cashBackList;

    /**
     * The agent travels as the "dataBean" extra, and onCreate reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, AgentManager.DataBean dataBean) {
        Intent intent = new Intent(context, CashConfig1Activity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_config1);
        ButterKnife.bind(this);
        initViews();
        // Without this extra nothing loads and cashBackList stays null, so a tap on submit returns
        // at once.
        dataBean = (AgentManager.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            // Only the exact string "Y" allows editing; null or any other value takes the
            // read-only branch with a toast.
            if ("Y".equals(dataBean.getImmediate())) {
                mode = 0;
                tvSumbit.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShortToast(this, "只允许修改直属代理商");
                tvSumbit.setVisibility(View.GONE);
            }
            // Loaded in both modes, so a non-direct agent still sees the amounts.
            loadCashBack();
        }
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("返现信息");
        jhAdapter = new JhAdapter(this);
        rvJh.setLayoutManager(new LinearLayoutManager(this));
        rvJh.setAdapter(jhAdapter);
        hdAdapter = new HdAdapter(this);
        rvHd.setLayoutManager(new LinearLayoutManager(this));
        rvHd.setAdapter(hdAdapter);
    }

    /**
     * 加载代理商的返现信息
     */
    private void loadCashBack() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // This is the number of the agent being viewed; submit sends it as agentNo and sends the
        // signed-in merchant number as merNo.
        paramsMap.put("merchantNo", dataBean.getMerchantNo());
        showLoading("");
        new BaseRequest(this, ApiConfig.getMerCashBackUrl, paramsMap) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(logTag, result);
                // The indicator is closed before parsing, on every answer, whatever the code.
                dismissLoading();
                Type type = new TypeToken<Result<MerCashBack>>() {}.getType();
                Result<MerCashBack> serverResult = new Gson().fromJson(result, type);
                // Success means resultCode equals ApiConfig.platformType; a success with no data
                // or no list changes nothing on screen.
                if (ApiConfig.platformType.equals(resultCode)) {
                    if (serverResult.data != null && serverResult.data.getList() != null) {
                        cashBackList = serverResult.data.getList();
                        // The mode goes with the data; this call is where the adapters learn
                        // whether to allow edits.
                        jhAdapter.setData(cashBackList, mode);
                        hdAdapter.setData(cashBackList, mode);
                    }
                } else {
                    ToastUtils.showShortToast(CashConfig1Activity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed request only closes the indicator, shows no message, and leaves
                // cashBackList as it was.
                dismissLoading();
            }
        };
    }

    /**
     * Every amount must be typed and lie within its product's limits. Returns the first problem,
     * or null when all are right.
     */
    private String checkAmounts() {
        // Goes product by product, checking the activation amount before the activity amount, so
        // the message names the first bad field in list order. An empty list passes.
        for (MerCashBack.MerCashBackBean bean : cashBackList) {
            String problem = checkAmount(bean.getProName() + "激活返现", bean.getActAmount(),
                    bean.getActAmountMin(), bean.getActAmountMax());
            if (problem == null) {
                problem = checkAmount(bean.getProName() + "活动返现", bean.getCumulativeAmount(),
                        bean.getCumulativeAmountMin(), bean.getCumulativeAmountMax());
            }
            if (problem != null) {
                return problem;
            }
        }
        return null;
    }

    /**
     * Example with min 50 and max 200: an empty amount gives the 请输入 message, "5o" the format
     * message, "300" the limit message and "120" null. Both ends of the range are allowed.
     */
    private String checkAmount(String name, String amount, double min, double max) {
        if (TextUtils.isEmpty(amount)) {
            return "请输入" + name + "金额!";
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return name + "金额格式不正确!";
        }
        if (value < min || value > max) {
            // The casts drop any fraction, so limits 0.5 and 99.9 read as 0-99 while the test
            // above uses the exact doubles.
            return name + "金额限制:" + (int) min + "-" + (int) max;
        }
        return null;
    }

    /**
     * 提交返现信息
     */
    private void submitCashBack() {
        // Nothing has loaded, because no agent was passed or the load did not deliver a list.
        if (cashBackList == null) {
            return;
        }
        String problem = checkAmounts();
        if (problem != null) {
            ToastUtils.showShortToast(this, problem);
            return;
        }
        // The body holds the signed-in merchant as merNo, the edited agent as agentNo, and the
        // bean list with the amounts the adapters wrote into it.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("merNo", MyApplication.getMerchantNo(this));
        paramsMap.put("agentNo", dataBean.getMerchantNo());
        paramsMap.put("list", cashBackList);
        // Gson writes each bean's fields under their own names inside "list".
        String jsonParam = new Gson().toJson(paramsMap);
        showLoading("");
        new BaseRequest(this, ApiConfig.updateMerCashBackUrl, jsonParam) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoading();
                if (ApiConfig.platformType.equals(resultCode)) {
                    ToastUtils.showShortToast(CashConfig1Activity.this, "返现信息保存成功!");
                    // The screen closes only on a success code; otherwise the message is shown and
                    // the amounts stay for correction.
                    finish();
                } else {
                    ToastUtils.showShortToast(CashConfig1Activity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // A network failure keeps the screen open with the entered amounts.
                dismissLoading();
            }
        };
    }

    @OnClick({R.id.back, R.id.tv_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sumbit:
                submitCashBack();
                break;
        }
    }
}
