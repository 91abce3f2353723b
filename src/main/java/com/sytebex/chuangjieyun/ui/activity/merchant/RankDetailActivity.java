/*
 * Shows one ranked agent. onCreate binds the views, initViews fills the header from intent extras
 * and stores agentNo and tranDate, and loadDetail then sends both to the rank detail endpoint, so
 * initViews must run first. A reply with code "1" and data fills the figures through showDetail.
 * Any other reply shows the server message as a toast, and a failed request only hides the loading
 * indicator, leaving the figures at their layout text.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.RankDetailBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

/**
 * One agent of the rankings: avatar, name and phone, then the trade amount, profit share and
 * terminals of the month in "tranDate" ("yyyy-MM") and the overall totals.
 */
public class RankDetailActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_amount_month)
    TextView tvAmountMonth;
    @Bind(R.id.tv_pos_amount_month)
    TextView tvPosAmountMonth;
    @Bind(R.id.tv_qr_amount_month)
    TextView tvQrAmountMonth;
    @Bind(R.id.tv_split_month)
    TextView tvSplitMonth;
    @Bind(R.id.tv_pos_split_month)
    TextView tvPosSplitMonth;
    @Bind(R.id.tv_qr_split_month)
    TextView tvQrSplitMonth;
    @Bind(R.id.tv_terminal_month)
    TextView tvTerminalMonth;
    @Bind(R.id.tv_activate_month)
    TextView tvActivateMonth;
    @Bind(R.id.tv_unactivated_month)
    TextView tvUnactivatedMonth;
    @Bind(R.id.tv_sum_amount)
    TextView tvSumAmount;
    @Bind(R.id.tv_sum_split)
    TextView tvSumSplit;
    @Bind(R.id.tv_terminal_num)
    TextView tvTerminalNum;

    /**
     * Tag for logging the raw reply.
     */
    private String logTag = "RankDetailActivity";
    /**
     * Agent number from the "agentNo" extra, sent as the request key.
     */
    private String agentNo;
    /**
     * "yyyy-MM", as the ranking lists pass it.
     */
    private String tranDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_detail);
        ButterKnife.bind(this);
        initViews();
        loadDetail();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("排行详情");
        // The caller supplies avatar, agentName, agentNo and tranDate as string extras; only
        // avatar and agentName are checked for emptiness.
        String avatar = getIntent().getStringExtra("avatar");
        String agentName = getIntent().getStringExtra("agentName");
        agentNo = getIntent().getStringExtra("agentNo");
        tranDate = getIntent().getStringExtra("tranDate");
        // An empty or absent avatar URL falls back to the default picture instead of loading.
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.drawable.mine_icon_default);
        } else {
            ImageLoader.loadImage(this, avatar, ivAvatar);
        }
        // A missing name shows "---".
        tvName.setText(TextUtils.isEmpty(agentName) ? "---" : agentName);
        tvMonth.setText(tranDate + " 月度数据");
    }

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agentNo", agentNo);
        // Sent like the ranking lists send their month.
        params.put("tranDate", tranDate + "-01");
        // The result callback and the failure callback both dismiss this indicator.
        showLoading("");
        // The anonymous BaseRequest is not stored; its two overrides receive the reply.
        new BaseRequest(this, ApiConfig.rankDetailUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoading();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // RankDetailBean for data rather than a generic map.
                Type type = new TypeToken<Result<RankDetailBean>>() {
                }.getType();
                Result<RankDetailBean> serverResult = new Gson().fromJson(result, type);
                // Success needs both code "1" and a non-null data field; the code string is
                // compared exactly, so a code of "01" counts as failure.
                if ("1".equals(code) && serverResult.data != null) {
                    showDetail(serverResult.data);
                } else {
                    ToastUtils.showShortToast(RankDetailActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
            }
        };
    }

    /**
     * Fills the figures from a successful reply. Amounts go through
     * MyApplication.formatTwoDecimals and get 元 appended, and terminal counts are printed as
     * returned, followed by 台.
     */
    private void showDetail(RankDetailBean data) {
        // With no mobile in the reply the phone view keeps its layout text; otherwise
        // MaskUtils.maskPhone decides what is shown.
        if (!TextUtils.isEmpty(data.getMobile())) {
            tvMobile.setText(MaskUtils.maskPhone(data.getMobile()));
        }
        tvAmountMonth.setText(MyApplication.formatTwoDecimals(data.getSumAmountMonth()) + "元");
        tvPosAmountMonth.setText(MyApplication.formatTwoDecimals(data.getPosAmountMonth()) + "元");
        tvQrAmountMonth.setText(MyApplication.formatTwoDecimals(data.getQrAmountMonth()) + "元");
        tvSplitMonth.setText(MyApplication.formatTwoDecimals(data.getSumSplitMonth()) + "元");
        tvPosSplitMonth.setText(MyApplication.formatTwoDecimals(data.getPosSplitAmountMonth()) + "元");
        tvQrSplitMonth.setText(MyApplication.formatTwoDecimals(data.getQrSplitAmountMonth()) + "元");
        tvTerminalMonth.setText(data.getTerminalNumMon() + "台");
        tvActivateMonth.setText(data.getActivateTerminalNumMon() + "台");
        tvUnactivatedMonth.setText(data.getUnactivatedTerminalNumMon() + "台");
        // These three are the overall totals, shown next to the month's figures.
        tvSumAmount.setText(MyApplication.formatTwoDecimals(data.getSumAmount()) + "元");
        tvSumSplit.setText(MyApplication.formatTwoDecimals(data.getSumSplit()) + "元");
        tvTerminalNum.setText(data.getTerminalNum() + "台");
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
