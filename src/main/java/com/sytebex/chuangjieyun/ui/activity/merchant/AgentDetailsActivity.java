/*
 * Shows an agent's setup progress as three rows (basic, fee and cash-back information), each
 * marked complete or not by the server, and opens a row's editor when the rules allow. The agent
 * comes from the dataBean intent extra. When that extra is absent, it comes from a StringPair
 * posted on EventBus, which sets agentId and merchantNo and triggers loadMerStatus. onResume
 * reloads the status whenever both ids are set. onClick gates navigation on the row texts written
 * by loadMerStatus, so the rows must be completed in order: basic, then fee, then cash-back.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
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
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.model.MerStatus;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model2.StringPair;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/*
代理商信息设置
 */
public class AgentDetailsActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_base_info)
    TextView tvBaseInfo;
    @Bind(R.id.tv_cash_info)
    TextView tvCashInfo;
    @Bind(R.id.tv_fee_info)
    TextView tvFeeInfo;
    /**
     * Stays null when the screen opens without the extra until getMerNo builds one; until then
     * onClick passes null on to the next screen.
     */
    private AgentManager.DataBean dataBean;
    private String agentId;
    private String merchantNo;
    private MerStatus merStatus;
    /**
     * Status flags read from MerStatus: "Y" shows 已完善, and any other value shows 未完善.
     */
    private String basicStatus;
    private String feeStatus;
    private String cashBackStatus;
    private String tag = "AgentDetailsActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_details);
        ButterKnife.bind(this);
        initViews();
        // Registration here is paired with EventBus.getDefault().unregister(this) in onDestroy, so getMerNo can only run
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("代理商详情");
        dataBean = (AgentManager.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            agentId = dataBean.getId();
            merchantNo = dataBean.getMerchantNo();
        } else {
            // An empty agentId makes onResume skip loading, so without the extra the rows are not
            // filled until getMerNo supplies ids.
            agentId = "";
            merchantNo = MyApplication.getMerchantNo(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both ids must be non-empty. Because this runs on every resume, the request runs again
        // after returning from an editor screen, so rows show their new state.
        if (!TextUtils.isEmpty(agentId) && !TextUtils.isEmpty(merchantNo)) {
            loadMerStatus();
        }
    }

    private void loadMerStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", agentId);
        params.put("merNo", merchantNo);
        showLoading("");
        new BaseRequest(this, ApiConfig.getMerPerfectStateUrl, params) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(tag, result);
                AgentDetailsActivity.this.dismissLoading();
                Type type = new TypeToken<Result<MerStatus>>() {
                }.getType();
                Gson gson = new Gson();
                Result<MerStatus> serverResult = gson.fromJson(result, type);
                if (ApiConfig.platformType.equals(resultCode)) {
                    merStatus = serverResult.data;
                    basicStatus = merStatus.getBasicStatus();
                    // For example, basicStatus "Y" and feeStatus "N" show basic as 已完善 in blue and
                    // fee as 未完善. The fee row can then open, but the cash row stays blocked.
                    if (basicStatus.equals("Y")) {
                        tvBaseInfo.setText("已完善");
                        tvBaseInfo.setTextColor(getResources().getColor(R.color.c_358eff));
                    } else {
                        tvBaseInfo.setText("未完善");
                    }
                    feeStatus = merStatus.getFeeStatus();
                    if (feeStatus.equals("Y")) {
                        tvFeeInfo.setText("已完善");
                        tvFeeInfo.setTextColor(getResources().getColor(R.color.c_358eff));
                    } else {
                        tvFeeInfo.setText("未完善");
                    }
                    cashBackStatus = merStatus.getCashBackStatus();
                    if (cashBackStatus.equals("Y")) {
                        tvCashInfo.setText("已完善");
                        tvCashInfo.setTextColor(getResources().getColor(R.color.c_358eff));
                    } else {
                        tvCashInfo.setText("未完善");
                    }
                } else {
                    // A non-success code leaves the rows as they were and shows the server's
                    // message.
                    ToastUtils.showShortToast(AgentDetailsActivity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Exception error) {
                AgentDetailsActivity.this.dismissLoading();
            }
        };
    }

    @OnClick({R.id.back, R.id.rl_base_info, R.id.rl_fee_info, R.id.rl_cash_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_base_info:
//                基本信息
                if (dataBean != null) {
                    // The row's current status text is stored on dataBean through setInfo before
                    // dataBean is passed to the next screen.
                    dataBean.setInfo(tvBaseInfo.getText().toString());
                    // A row still marked 未完善 is blocked only when getImmediate() is "N"; with "Y",
                    // as getMerNo sets it, the editor opens anyway.
                    if (tvBaseInfo.getText().toString().equals("未完善") && dataBean != null && dataBean.getImmediate().equals("N")) {
                        ToastUtils.showShortToast(AgentDetailsActivity.this, "信息未完善");
                        return;
                    }
                }
                BaseInfoActivity.start(this, dataBean);
                break;
            case R.id.rl_fee_info:
                if (dataBean != null) {
                    dataBean.setInfo(tvFeeInfo.getText().toString());
                    if (tvFeeInfo.getText().toString().equals("未完善") && dataBean != null && dataBean.getImmediate().equals("N")) {
                        ToastUtils.showShortToast(AgentDetailsActivity.this, "信息未完善");
                        return;
                    }
                }
                // Fee information needs basic information first. The check reads the displayed
                // text, so it depends on what loadMerStatus last wrote.
                if (tvBaseInfo.getText().toString().equals("未完善")) {
                    ToastUtils.showShortToast(AgentDetailsActivity.this, "请先完成基本信息");
                } else {
                    FeeInfoActivity.start(this, dataBean);
                }
                break;
            case R.id.rl_cash_info:
                if (dataBean != null) {
                    dataBean.setInfo(tvCashInfo.getText().toString());
                    if (tvCashInfo.getText().toString().equals("未完善") && dataBean != null && dataBean.getImmediate().equals("N")) {
                        ToastUtils.showShortToast(AgentDetailsActivity.this, "信息未完善");
                        return;
                    }
                }
                // Cash-back needs both earlier rows complete; they are checked in order so the
                // toast names the first missing step.
                if (tvBaseInfo.getText().toString().equals("未完善")) {
                    ToastUtils.showShortToast(AgentDetailsActivity.this, "请先完成基本信息");
                } else if (tvFeeInfo.getText().toString().equals("未完善")) {
                    ToastUtils.showShortToast(AgentDetailsActivity.this, "请先完成费率信息");
                } else {
                    CashConfig1Activity.start(this, dataBean);
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The DataBean is sent as a Serializable extra under the "dataBean" key, which initViews reads
     * back.
     */
    public static void start(Context context, AgentManager.DataBean dataBean) {
        Intent starter = new Intent(context, AgentDetailsActivity.class);
        starter.putExtra("dataBean", dataBean);
        context.startActivity(starter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMerNo(StringPair pair) {
        // pair.key is used as the agent id and pair.value as the merchant number, which
        // loadMerStatus sends as id and merNo.
        agentId = pair.key;
        merchantNo = pair.value;
        // A dataBean from the intent is kept and only the ids change. A newly built one gets
        // immediate "Y", so the 信息未完善 check never blocks its incomplete rows.
        if (dataBean == null) {
            dataBean = new AgentManager.DataBean();
            dataBean.setId(agentId);
            dataBean.setMerchantNo(merchantNo);
            dataBean.setImmediate("Y");
        }
        // Loads at once instead of waiting for onResume; ThreadMode.MAIN delivers the event on the
        // main thread, where the views can be updated.
        loadMerStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
