/*
 * Shows the merchant's personal page: avatar, name, masked phone, verification and
 * settlement-binding states, three counters and the total, monthly and daily amounts. All of it is
 * filled from one request that loadMineInfo sends with the stored merchant number. That request is
 * sent from loadData, from every resume after the first, from pull-to-refresh, and from an
 * IntHolder event whose count is 2. Each successful reply caches realNameStatus and settleStatus,
 * and the click handlers read these to decide whether to open the chosen screen or first ask the
 * user to verify their name or bind a settlement account. initView registers with EventBus, and
 * onDestroyView unregisters.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model2.IntHolder;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.interfaces.Callback;
import com.sytebex.chuangjieyun.interfaces.CallbackHolder;
import com.sytebex.chuangjieyun.model.MineInfoBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.home.PersonalCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.DealFormActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.DepositActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.OrderCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ServiceActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettingActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountListActivity;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.DensityUtils;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MineFragment extends BaseFragment implements OnRefreshListener {


    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.user_icon)
    CircleImageView userIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.mine_info)
    ImageView mineInfo;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.rl_form)
    RelativeLayout rlForm;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @Bind(R.id.rl_name_auth)
    RelativeLayout rlNameAuth;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.tv_bind_status)
    TextView tvBindStatus;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.rl_service)
    RelativeLayout rlService;
    @Bind(R.id.iv_5)
    ImageView iv5;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.ll_deposit)
    LinearLayout llDeposit;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Tag under which the raw response body is logged.
     */
    private String logTag = "MineFragment";
    /**
     * Holds the server's string from the last successful load, and settleStatus below works the
     * same way. Only "Y" counts as done; before any load both are null, which every check here
     * treats as not done.
     */
    private String realNameStatus;
    private String settleStatus;
    /**
     * Makes the first onResume skip loading; it is cleared there and never set back.
     */
    private boolean firstResume = true;
    /**
     * Avatar URL from the last successful load, handed to PersonalCenterActivity; null before
     * that.
     */
    private String avatarUrl;
    /**
     * Total balance after formatTwoDecimals, as last written to tvAmount.
     */
    private String totalBalance;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_item;
    }

    @Override
    protected void initView(View rootView) {
        // Paired with the unregister in onDestroyView; in between, getRefreshEvent receives posted
        // IntHolder events.
        EventBus.getDefault().register(this);

        /*状态栏*/
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The spacer takes the status bar's height so the content below it starts under the bar.
        headerParams.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(headerParams);

        // Copying llDeposit's current params keeps its width and height, while the margins are set
        // anew.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(llDeposit.getLayoutParams());
        // The top margin is the status bar height plus 115 dp, and the side margins are 12 dp. For
        // example, with a 72 px bar and dp2px giving 345 px and 36 px, the card sits 417 px from
        // the top and 36 px in from each side.
        layoutParams.setMargins(DensityUtils.dp2px(activity,12.0F),headerParams.height+DensityUtils.dp2px(activity,115.0F),DensityUtils.dp2px(activity,12.0F),0);
        llDeposit.setLayoutParams(layoutParams);


        // A pull-down gesture calls back into onRefresh on this fragment.
        smartRefreshLayout.setOnRefreshListener(MineFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData also calls loadMineInfo, so skipping the first resume avoids a second request
        // when both run at start. Each later resume, for example on returning from a screen opened
        // here, reloads so that changed verification or binding states show.
        if (!firstResume) {
            loadMineInfo();
        } else {
            firstResume = false;
        }
    }


    /**
     * 加载页面数据
     */
    private void loadMineInfo() {
        // Paired with hideLoading in both onResult and onFailure, so the indicator closes
        // whichever way the request ends.
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", MyApplication.getMerchantNo(activity));
        // Building the anonymous BaseRequest is all that happens here; its reply arrives in
        // onResult or onFailure below.
        new BaseRequest(activity, ApiConfig.perCenInfoUrl, params) {
            @Override
            public void onResult(String result, String errCode, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                hideLoading();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // nested MineInfoBean in data.
                Type objectType = new TypeToken<Result<MineInfoBean>>() {
                }.getType();
                Result<MineInfoBean> myBean = new Gson().fromJson(result, objectType);
                // Only errCode "1" updates anything; any other code leaves the views and cached
                // statuses as they were.
                if ("1".equals(errCode)) {
                    MineInfoBean mineInfoBean = myBean.data;

                    // These two values gate navigation in onClick and onDepositClick.
                    realNameStatus = mineInfoBean.getRmStatus();
                    settleStatus = mineInfoBean.getSettleStatus();
                    avatarUrl = mineInfoBean.getAvatar();

                    // A null or empty URL shows the bundled default image instead of loading one.
                    if (TextUtils.isEmpty(avatarUrl)) {
                        userIcon.setImageResource(R.drawable.mine_icon_default);
                    } else {
                        ImageLoader.loadImage(activity,avatarUrl, userIcon);
                    }

                    // Only a verified user's name is shown and saved under "userName"; otherwise
                    // both views read 未实名, and the saved name is left as it was.
                    if ("Y".equals(realNameStatus)) {
                        tvAuthStatus.setText("已实名");
                        tvName.setText(mineInfoBean.getName());
                        SpUtils.put(activity,"userName",mineInfoBean.getName());
                    } else {
                        tvAuthStatus.setText("未实名");
                        tvName.setText("未实名");
                    }

                    if ("Y".equals(settleStatus)) {
                        tvBindStatus.setText("已绑定");
                    } else {
                        tvBindStatus.setText("未绑定");
                    }

                    // The phone comes from MyApplication's stored value, not from the response,
                    // and is masked before display.
                    tvPhone.setText(MaskUtils.maskPhone(MyApplication.getPhone(activity)));
                    tvLeft.setText(mineInfoBean.getAgentNum());
                    tvCenter.setText(mineInfoBean.getMerNum());
                    tvRight.setText(mineInfoBean.getRepertory());
                    // All three amounts go through formatTwoDecimals; the total is also kept in
                    // totalBalance.
                    totalBalance = MyApplication.formatTwoDecimals(mineInfoBean.getAllBalance());
                    tvAmount.setText(totalBalance);
                    tvMonth.setText(MyApplication.formatTwoDecimals(mineInfoBean.getMonthMoney()));
                    tvDay.setText(MyApplication.formatTwoDecimals(mineInfoBean.getDayMoney()));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only the indicator closes; the views and cached statuses keep their previous
                // values, which after no successful load means the statuses stay null.
                hideLoading();
            }
        };
    }

    @Override
    protected void loadData() {
        loadMineInfo();
    }


    /**
     * Each id listed here gets a forwarding listener in the binder, and every one has its own case
     * below.
     */
    @OnClick({R.id.rl_service, R.id.rl_form, R.id.rl_name_auth, R.id.rl_order_center
            , R.id.rl_account, R.id.rl_setting, R.id.tv_deposit,R.id.ll_top})
    public void onClick(View view) {
        switch (view.getId()) {
            /*个人信息*/
            case R.id.ll_top:
                // Passes the cached avatar URL, which is null if no load has succeeded yet.
                PersonalCenterActivity.start(activity,avatarUrl);
                break;
            /*微服务*/
            case R.id.rl_service:
                startActivity(new Intent(activity, ServiceActivity.class));
                break;
            /*单据*/
            case R.id.rl_form:
                startActivity(new Intent(activity, DealFormActivity.class));
                break;
            /*实名认证*/
            case R.id.rl_name_auth:
                // A user who is already verified gets a toast instead of the verification screen.
                if ("Y".equals(realNameStatus)) {
                    Toast.makeText(activity, "你已认证成功,无需再次认证", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(activity, Name1AuthActivity.class));
                }
                break;
            /*订单中心*/
            case R.id.rl_order_center:
                OrderCenterActivity.start(activity);
                break;
            /*结算账户*/
            case R.id.rl_account:
                // Three outcomes: verified and bound opens the account list, verified but unbound
                // opens account creation, and unverified asks for confirmation before opening
                // verification.
                if ("Y".equals(realNameStatus)) {
                    if ("Y".equals(settleStatus)) {
                        SettleAccountListActivity.start(activity);
                    } else {
                        SettleAccountActivity.start(activity,"","");
                    }
                } else {
                    MyApplication.showConfirmDialog(activity, "请前去实名认证", new CallbackHolder(new Callback() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void call() {
                            Intent intent = new Intent(activity, Name1AuthActivity.class);
                            // The raw value 1 is set as the Intent's flags, where onDepositClick
                            // uses 2; @SuppressLint("WrongConstant") silences lint about these
                            // values not being named flag constants.
                            intent.setFlags(1);
                            startActivity(intent);
                        }
                    }));
                }
                break;
            /*设置*/
            case R.id.rl_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            /*提现*/
            case R.id.tv_deposit:
                onDepositClick();
                break;
            default:
                break;
        }
    }

    /**
     * Withdrawal opens only when both cached statuses are "Y". Otherwise a confirm dialog points
     * to the first missing step, and verification is checked before settlement binding.
     */
    private void onDepositClick() {
        if ("Y".equals(realNameStatus)) {
            if ("Y".equals(settleStatus)) {
                startActivity(new Intent(activity, DepositActivity.class));
            } else {
                MyApplication.showConfirmDialog(activity, "请前去绑定结算账户", new CallbackHolder(new Callback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void call() {
                        Intent intent = new Intent(activity, SettleAccountActivity.class);
                        intent.setFlags(2);
                        startActivity(intent);
                    }
                }));
            }
        } else {
            MyApplication.showConfirmDialog(activity, "请前去实名认证", new CallbackHolder(new Callback() {
                @SuppressLint("WrongConstant")
                @Override
                public void call() {
                    Intent intent = new Intent(activity, Name1AuthActivity.class);
                    intent.setFlags(2);
                    startActivity(intent);
                }
            }));
        }
    }


    /**
     * Reloads the page data, then calls finishRefresh(1000) on smartRefreshLayout whatever the request's
     * outcome.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMineInfo();
        // The header closes on a fixed 1000 ms delay rather than when the reply arrives; the
        // loading indicator from loadMineInfo follows the request itself.
        smartRefreshLayout.finishRefresh(1000);
    }


    /**
     * Delivered on the main thread, so loadMineInfo can show its indicator and later update views;
     * any count other than 2 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshEvent(IntHolder intHolder) {
        if (intHolder.count == 2) {
            loadMineInfo();
        }

    }

    /**
     * 退出界面的时候取消注册事件
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, EventBus would keep a reference to the fragment and keep delivering events
        // to it after its view is gone.
        EventBus.getDefault().unregister(this);
    }


}
