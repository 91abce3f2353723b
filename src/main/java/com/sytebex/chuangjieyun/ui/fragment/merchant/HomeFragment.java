/*
 * Drives a merchant home screen from server data. It fills an auto-playing image banner, two side
 * images, a monthly split amount, today's figures and the real-name authentication state, and each
 * request is built with BaseRequest and its JSON parsed by Gson into a Result wrapper. initData
 * fires the banner, side-image and today requests, and onResume re-fetches authentication status
 * and split amount. Pull-to-refresh and an EventBus IntHolder event with count 1 repeat the loads.
 * The fields bannerData and nameAuthed carry request results over to onClick, which opens the
 * screen that matches the tapped view.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AuthStatusBean;
import com.sytebex.chuangjieyun.model.BannerImgBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.SplitAmount;
import com.sytebex.chuangjieyun.model.TodayDataBean;
import com.sytebex.chuangjieyun.model2.IntHolder;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgentManageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MessageCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MyPartnerActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.StockInquiryActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WebActivity;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Acts as its own banner adapter, so fillBannerItem draws each banner page, and as its own refresh
 * listener, so onRefresh reloads everything.
 */
public class HomeFragment extends BaseFragment implements BGABanner.Adapter<ImageView, String>, OnRefreshListener {


    @Bind(R.id.tv_inventory)
    TextView tvInventory;

    @Bind(R.id.bga_banner)
    BGABanner bgaBanner;

    @Bind(R.id.ll_status)
    LinearLayout llStatus;


    @Bind(R.id.indicator)
    ViewPagerIndicator indicator;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.rl_rz)
    RelativeLayout rlRz;
    @Bind(R.id.ll_deal)
    LinearLayout llDeal;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    /**
     * Holds the latest response of the side-image request; null until that response arrives.
     */
    private BannerImgBean bannerImgBean;
    /**
     * Items 0 and 1 back the ivLeft and ivRight images and their links. onClick checks for null
     * and size because a tap can come before the request returns or when fewer than two items came
     * back.
     */
    private List<BannerImgBean.DataBean> bannerData;
    private String logTag = "HomeFragment";

    /**
     * Left empty: the first loading is done in initData and onResume instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_item;
    }

    @Override
    protected void initView(View view) {
        //注册
        EventBus.getDefault().register(this);
        // Turns llStatus into a full-width spacer whose height is the status bar height, so the
        // content below starts under the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(params);
        sRefreshLayout.setOnRefreshListener(this);
        // The date is formatted once as yyyy-MM-dd when the view is set up. loadTodayData sends
        // this stored value on every later call as well.
        selectDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    @Override
    protected void initData() {
        super.initData();
        loadBannerData();
        loadAdImages();
        loadTodayData();
    }

    /**
     * Asks for the banner list with location "5" and uses up to two pictures: index 0 goes into
     * ivLeft and index 1 into ivRight. Unlike the other loaders, it does not look at code; a
     * non-null data is enough.
     */
    private void loadAdImages() {
        HashMap<String, String> map = new HashMap<>();
        map.put("location", "5");
        new BaseRequest(activity, ApiConfig.bannerListUrl, map) {
            @Override
            public void onResult(String jsonStr, String code, String msg) throws JSONException {
                LogUtils.log(logTag, jsonStr);
                Type type = new TypeToken<Result<BannerImgBean>>() {
                }.getType();
                Result<BannerImgBean> result = new Gson().fromJson(jsonStr, type);
                bannerImgBean = result.data;
                if (bannerImgBean != null) {
                    // bannerData and the local data refer to the same list; the field keeps it for
                    // the link lookups in onClick.
                    bannerData = bannerImgBean.getData();
                    List<BannerImgBean.DataBean> data = bannerImgBean.getData();
                    if (data.size() > 0) {
                        ImageLoader.loadImage(activity, data.get(0).getPicture(), ivLeft);
                    }
                    if (data.size() > 1) {
                        ImageLoader.loadImage(activity, data.get(1).getPicture(), ivRight);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * Authentication status and split amount are re-fetched each time the fragment resumes, not
     * only on first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAuthStatus();
        loadSplitAmount();
    }

    private void loadSplitAmount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.getSplitAmountUrl, map) {
            @Override
            public void onResult(String jsonStr, String code, String msg) throws JSONException {
                LogUtils.log(logTag, jsonStr);
                Type type = new TypeToken<Result<SplitAmount>>() {
                }.getType();
                Result<SplitAmount> result = new Gson().fromJson(jsonStr, type);
                // The amount is shown only when code equals ApiConfig.platformType; any other code
                // leaves tvMoney unchanged.
                if (ApiConfig.platformType.equals(code)) {
                    SplitAmount splitAmount = result.data;
                    if (splitAmount != null) {
                        // sumAmountMonth arrives as a string, is parsed as a double and divided by
                        // 10000, then formatted by formatTwoDecimals; for example "25000" becomes
                        // 2.5 before formatting. A non-numeric string makes parseDouble throw
                        // NumberFormatException.
                        tvMoney.setText(MyApplication.formatTwoDecimals(Double.parseDouble(splitAmount.getSumAmountMonth()) / 10000));
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * Asks for the banner list with location "1" and, when code is "1", passes the data on to
     * showBanner.
     */
    private void loadBannerData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("location", "1");
        new BaseRequest(activity, ApiConfig.bannerListUrl, map) {
            @Override
            public void onResult(String jsonStr, String code, String msg) throws JSONException {
                LogUtils.log(logTag, jsonStr);
                Type type = new TypeToken<Result<BannerImgBean>>() {
                }.getType();
                Result<BannerImgBean> result = new Gson().fromJson(jsonStr, type);
                if ("1".equals(code)) {
                    BannerImgBean data = result.data;
                    showBanner(data);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    private void loadAuthStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.getRealNameBindCardInfoUrl, map) {
            @Override
            public void onResult(String jsonStr, String code, String msg) throws JSONException {
                LogUtils.log(logTag, jsonStr);
                Type type = new TypeToken<Result<AuthStatusBean>>() {
                }.getType();
                Result<AuthStatusBean> result = new Gson().fromJson(jsonStr, type);
                if ("1".equals(code)) {
                    AuthStatusBean data = result.data;
                    // Only a nameStatus of exactly "Y" counts as authenticated; any other value,
                    // including null, takes the else branch. The two branches switch between
                    // showing llDeal and showing rlRz.
                    if ("Y".equals(data.getNameStatus())) {
                        tvAuth.setText("认证成功");

                        llDeal.setVisibility(View.VISIBLE);
                        rlRz.setVisibility(View.GONE);
                        nameAuthed = true;
                    } else {
                        tvAuth.setText("立即认证");

                        llDeal.setVisibility(View.GONE);
                        rlRz.setVisibility(View.VISIBLE);
                        nameAuthed = false;
                    }
                    // Saves the outcome under "isNameAuth" so it outlasts this fragment;
                    // onActivityResult writes the same key.
                    SpUtils.putBoolean(activity, "isNameAuth", nameAuthed);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * Set in initView and sent as the selectDate parameter of the today request.
     */
    private String selectDate;

    private void loadTodayData() {
        // The loading indicator shown here is hidden in both onResult and onFailure, so neither
        // outcome leaves it on screen.
        showLoading("");
        HashMap<String, String> map = new HashMap<>();
        map.put("agentNo", MyApplication.getMerchantNo(activity));
        map.put("selectDate", selectDate);
        new BaseRequest(activity, ApiConfig.promoteUrl, map) {
            @Override
            public void onResult(String jsonStr, String code, String msg) throws JSONException {
                LogUtils.log(logTag, jsonStr);
                hideLoading();
                Type type = new TypeToken<Result<TodayDataBean>>() {
                }.getType();
                Result<TodayDataBean> result = new Gson().fromJson(jsonStr, type);
                if ("1".equals(code)) {
                    TodayDataBean data = result.data;
                    // Profit and cash-back amounts go through formatTwoDecimals; the two counts
                    // are turned into text by concatenating them with an empty string.
                    tvProfit.setText(MyApplication.formatTwoDecimals(data.getProfitAmount()));
                    tvBack.setText(MyApplication.formatTwoDecimals(data.getCashBackAmount()));
                    tvAgencyNum.setText(data.getAgentNum() + "");
                    tvMerchantNum.setText(data.getMerchantNum() + "");
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }
        };
    }

    /**
     * One handler serves all eight bound views and branches on the view id; ids outside the switch
     * are ignored.
     */
    @OnClick({R.id.tv_inventory, R.id.tv_partner, R.id.tv_rank,
            R.id.tv_manage, R.id.iv_info, R.id.tv_auth, R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_inventory:
                Intent intent = new Intent(activity, StockInquiryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_partner:
                Intent partnerIntent = new Intent(activity, MyPartnerActivity.class);
                startActivity(partnerIntent);
                break;
            case R.id.tv_rank:
                Intent rankIntent = new Intent(activity, RankActivity.class);
                startActivity(rankIntent);
                break;
            case R.id.tv_manage:
                AgentManageActivity.start(activity);
                break;
            case R.id.iv_info:
                MessageCenterActivity.start(activity);
                break;
            // When nameAuthed is already true, only a toast appears. Otherwise the auth screen
            // starts with request code 1, which onActivityResult checks for.
            case R.id.tv_auth: {
                if (nameAuthed) {
                    Toast.makeText(activity, "你已认证成功,无需再次认证", Toast.LENGTH_SHORT).show();
                } else {
                    Intent authIntent = new Intent(activity, Name1AuthActivity.class);
                    startActivityForResult(authIntent, 1);
                }
                break;
            }
            case R.id.iv_left:
                if (bannerData != null && bannerData.size() > 0) {
                    // The current user token is appended as a query parameter, so a link L becomes
                    // L?token=T for token T.
                    WebActivity.start(activity, bannerData.get(0).getLinkUrl() + "?token=" + MyApplication.getUserToken(activity));
                }
                break;
            case R.id.iv_right:
                if (bannerData != null && bannerData.size() > 1) {
                    WebActivity.start(activity, bannerData.get(1).getLinkUrl() + "?token=" + MyApplication.getUserToken(activity));
                }
                break;
        }
    }

    /**
     * false until loadAuthStatus or onActivityResult sets it; onClick reads it to choose between
     * the toast and the auth screen.
     */
    private boolean nameAuthed;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 marks success. Other results leave the state as
        // it was, and llDeal and rlRz are not switched here.
        if (requestCode == 1) {
            if (resultCode == 1) {
                tvAuth.setText("认证成功");
                nameAuthed = true;
                SpUtils.putBoolean(activity, "isNameAuth", nameAuthed);
            }
        }
    }

    @Bind(R.id.tv_profit)
    TextView tvProfit;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_agency_num)
    TextView tvAgencyNum;
    @Bind(R.id.tv_merchant_num)
    TextView tvMerchantNum;
    @Bind(R.id.tv_partner)
    TextView tvPartner;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.tv_manage)
    TextView tvManage;
    @Bind(R.id.tv_auth)
    TextView tvAuth;

    /**
     * A single list is reused: showBanner clears and refills it, and it is passed to the banner as
     * its data.
     */
    private List<String> bannerImages = new ArrayList<>();

    private void showBanner(BannerImgBean bannerImgBean) {
        // bannerImages is initialised at declaration and never reassigned in this class, so this
        // check always passes.
        if (bannerImages != null) {
            bannerImages.clear();
        }
        for (int i = 0; i < bannerImgBean.getData().size(); i++) {
            bannerImages.add(bannerImgBean.getData().get(i).getPicture());
        }
        // Auto-play is enabled only with two or more images; a single image stays still.
        bgaBanner.setAutoPlayAble(bannerImages.size() > 1);
        bgaBanner.setAdapter(this);
        bgaBanner.setData(bannerImages, null);
        final BGAViewPager viewPager = bgaBanner.getViewPager();
        // The indicator needs the banner's ViewPager together with the page count; if getViewPager
        // returns null, the indicator is not hooked up.
        if (viewPager != null) {
            indicator.setViewPager(viewPager, bannerImages.size());
        }
    }

    /**
     * model is one picture URL from bannerImages; Glide loads it into the page view without its
     * default animation.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        Glide.with(itemView.getContext())
                .load(model)
                .dontAnimate()
                .into(itemView);
    }

    /**
     * Re-runs all five loaders and ends the refresh animation after a 1000 ms delay. This timing
     * is set here and is not tied to when the requests finish.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadBannerData();
        loadAdImages();
        loadTodayData();
        loadAuthStatus();
        loadSplitAmount();
        sRefreshLayout.finishRefresh(1000);
    }

    /**
     * EventBus delivers this on the main thread, so the view updates inside the loaders run there.
     * Only count 1 triggers a reload, and the banner and side images are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshEvent(IntHolder holder) {
        if (holder.count == 1) {
            loadTodayData();
            loadSplitAmount();
            loadAuthStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder after the base class has torn
        // down the view.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and click listeners to the view returned by BaseFragment, so the layout
        // must contain every id the binder expects.
        ButterKnife.bind(this, view);

        return view;
    }
}
