/*
 * Shows the signed-in agent's business summary. onCreate binds the views and starts one request
 * keyed by MyApplication's merchant number. When the answer has code "1" and data, showDealForm
 * writes each amount with two decimals and each count as a whole number. loadDealForm is called
 * only from onCreate, so the figures are fetched once per creation.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.DealFormBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 单据: the business summary of this agent: trading flow and profit by POS and QR code, cash-back,
 * and the counts of agents, merchants, terminals and orders.
 */
public class DealFormActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_sum_trading_flow)
    TextView tvSumTradingFlow;
    @Bind(R.id.tv_pos_trading_flow)
    TextView tvPosTradingFlow;
    @Bind(R.id.tv_qr_trading_flow)
    TextView tvQrTradingFlow;
    @Bind(R.id.tv_sum_profit)
    TextView tvSumProfit;
    @Bind(R.id.tv_pos_profit)
    TextView tvPosProfit;
    @Bind(R.id.tv_qr_profit)
    TextView tvQrProfit;
    @Bind(R.id.tv_sum_cash_back)
    TextView tvSumCashBack;
    @Bind(R.id.tv_active_cash_back)
    TextView tvActiveCashBack;
    @Bind(R.id.tv_standard_cash_back)
    TextView tvStandardCashBack;
    @Bind(R.id.tv_agent_num)
    TextView tvAgentNum;
    @Bind(R.id.tv_merchant_num)
    TextView tvMerchantNum;
    @Bind(R.id.tv_terminal_num)
    TextView tvTerminalNum;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;

    private String logTag = "DealFormActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_form);
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        info.setText("单据");
        loadDealForm();
    }

    private void loadDealForm() {
        HashMap<String, String> params = new HashMap<>();
        // The signed-in merchant number is sent as agentNo, so the figures describe the user's own
        // business.
        params.put("agentNo", MyApplication.getMerchantNo(this));
        showLoading("");
        new BaseRequest(this, ApiConfig.dealFormUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                // The indicator is closed first, on every answer, before the code is looked at.
                dismissLoading();
                Type type = new TypeToken<Result<DealFormBean>>() {
                }.getType();
                Result<DealFormBean> serverResult = new Gson().fromJson(result, type);
                // This screen tests for the literal code "1" rather than ApiConfig.platformType. A
                // success code with null data also falls through to the toast, which shows
                // whatever message came with the answer.
                if ("1".equals(code) && serverResult.data != null) {
                    showDealForm(serverResult.data);
                } else {
                    ToastUtils.showShortToast(DealFormActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request closes the indicator and leaves every view with its layout
                // text.
                dismissLoading();
            }
        };
    }

    /**
     * Each money field goes through formatTwoDecimals, so a value such as 1234.5 gets two
     * decimals. The exact form, including separators and the decimal mark, comes from that helper.
     */
    private void showDealForm(DealFormBean data) {
        tvSumTradingFlow.setText(MyApplication.formatTwoDecimals(data.getSumTradingFlow()));
        tvPosTradingFlow.setText(MyApplication.formatTwoDecimals(data.getPosTradingFlow()));
        tvQrTradingFlow.setText(MyApplication.formatTwoDecimals(data.getQrTradingFlow()));
        tvSumProfit.setText(MyApplication.formatTwoDecimals(data.getSumProfitAmount()));
        tvPosProfit.setText(MyApplication.formatTwoDecimals(data.getPosProfitAmount()));
        tvQrProfit.setText(MyApplication.formatTwoDecimals(data.getQrProfitAmount()));
        tvSumCashBack.setText(MyApplication.formatTwoDecimals(data.getSumCashBackAmount()));
        tvActiveCashBack.setText(MyApplication.formatTwoDecimals(data.getActiveCashBackAmount()));
        tvStandardCashBack.setText(MyApplication.formatTwoDecimals(data.getStandardCashBackAmount()));
        // The counts are doubles in the bean; they are whole numbers.
        tvAgentNum.setText(String.valueOf((long) data.getSumAgentNum()));
        tvMerchantNum.setText(String.valueOf((long) data.getSumMerchantNum()));
        tvTerminalNum.setText(String.valueOf((long) data.getTerminalNumber()));
        // getOrderNum is printed as returned, with no cast, unlike the three counts above.
        tvOrderNum.setText(String.valueOf(data.getOrderNum()));
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
