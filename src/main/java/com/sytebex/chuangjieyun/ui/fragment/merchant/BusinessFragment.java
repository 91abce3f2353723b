/*
 * Runs the business-handling tab: a header titled 业务办理 with a message icon, a status bar spacer, a
 * banner carousel and a set of tiles that each open a different merchant activity. Setup happens
 * in initView, where users whose role id is 1 also see two extra tiles and their separators.
 * Banner images are fetched by loadData, which BaseFragment calls once after the tab first becomes
 * visible, then handed to BGABanner with this fragment as the adapter that draws each image. A
 * separate request can store the merchant's status in statusInfo.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.BannerBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.StatusInfo;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgencyJjStatistisActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ApplyZbjActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.FeeChangeMessageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ImageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MerchantRateChangeActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WeaningApplyActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WeaningApplyCheckActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ZbjNetCheckActivity;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BusinessFragment extends BaseFragment implements BGABanner.Adapter<ImageView, String> {

    private String tag = "BusinessFragment";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rl_1)
    RelativeLayout rl1;
    @Bind(R.id.rl_2)
    RelativeLayout rl2;
    @Bind(R.id.rl_3)
    RelativeLayout rl3;
    @Bind(R.id.bga_banner)
    BGABanner bgaBanner;
    private List<String> bannerImages = new ArrayList<>();
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.rl_4)
    RelativeLayout rl4;
    @Bind(R.id.rl_6)
    RelativeLayout rl6;
    @Bind(R.id.v_line4)
    View vLine4;
    @Bind(R.id.v_line6)
    View vLine6;
    /**
     * Filled only by loadMerchantStatus when the server answers with code "1"; null until then.
     */
    private StatusInfo statusInfo;

    @Override
    protected void loadData() {
        // Runs on the main thread 100 ms after first visibility, once per fragment instance
        // through BaseFragment's firstLoad flag.
        loadBanners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        info.setText("业务办理");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.message_icon);
        // The spacer's height is set to the status bar height so content starts below it; the
        // width matches the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(layoutParams);
        // Role id 1 shows rl_4, rl_6 and their separator lines; any other value removes all four
        // from the layout.
        rl4.setVisibility(MyApplication.getRoleId(activity)==1? View.VISIBLE: View.GONE);
        rl6.setVisibility(MyApplication.getRoleId(activity)==1? View.VISIBLE: View.GONE);
        vLine4.setVisibility(MyApplication.getRoleId(activity)==1? View.VISIBLE: View.GONE);
        vLine6.setVisibility(MyApplication.getRoleId(activity)==1? View.VISIBLE: View.GONE);
    }

    //获取商户状态
    private void loadMerchantStatus() {
        // The loading dialog is dismissed in both callbacks, so it does not stay up after a failed
        // request.
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.MERCHANT_STATUS, params) {

            @Override
            public void onResult(String result, String code, String desc) throws JSONException {
                LogUtils.log(tag, result);
                hideLoading();
                Type baseResultEntityType = new TypeToken<Result<StatusInfo>>() {
                }.getType();
                // The body is parsed before checking the code; statusInfo keeps its old value when
                // the code is not "1".
                Result<StatusInfo> statusResult = new Gson().fromJson(result, baseResultEntityType);
                if (("1").equals(code)) {
                    statusInfo = statusResult.data;
                }
            }

            @Override
            public void onFailure(Exception error) {
                hideLoading();
            }
        };

    }


    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", "2");
        new BaseRequest(activity, ApiConfig.BANNER_LIST, params) {

            @Override
            public void onResult(String result, String code, String desc) throws JSONException {
                LogUtils.log(tag, result);
                Type baseResultEntityType = new TypeToken<Result<BannerBean>>() {
                }.getType();
                Result<BannerBean> bannerResult = new Gson().fromJson(result, baseResultEntityType);
                // Any code other than "1" leaves the current banners unchanged, and failures are
                // ignored.
                if (("1").equals(code)) {
                    BannerBean data = bannerResult.data;
                    showBanners(data);
                }
            }

            @Override
            public void onFailure(Exception error) {

            }
        };
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6, R.id.rl_7, R.id.rightImage})
    public void onClick(View view) {
        // Each case starts one activity from the host activity; rl_4 and rl_6 can only be clicked
        // when the role check in initView left them visible.
        switch (view.getId()) {
            case R.id.rl_1:
                ImageActivity.start(activity);
                break;
            case R.id.rl_2:
                ApplyZbjActivity.start(activity);
                break;
            case R.id.rl_3://费率变更
                MerchantRateChangeActivity.start(activity);
                break;
            case R.id.rl_4:
                ZbjNetCheckActivity.start(activity);
                break;

            case R.id.rl_5:
                WeaningApplyActivity.start(activity);
                break;
            case R.id.rl_6:
                WeaningApplyCheckActivity.start(activity);
                break;
            case R.id.rl_7://机具管理统计
                AgencyJjStatistisActivity.start(activity);
                break;
            case R.id.rightImage://费率变更消息
                FeeChangeMessageActivity.start(activity);
                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // Glide.with(this) ties the image request to the fragment's lifecycle, and dontAnimate
        // shows each image without a fade.
        Glide.with(this)
                .load(model)
                .dontAnimate()
                .into(itemView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, binds the fields and runs initView before the view
        // is returned here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void showBanners(BannerBean data) {
        // Clearing first makes a repeated load replace the images instead of adding to them.
        if (bannerImages != null) {
            bannerImages.clear();
        }
        // Collects only each item's picture value, in server order; data.getData() must not be
        // null.
        for (int i = 0; i < data.getData().size(); i++) {
            bannerImages.add(data.getData().get(i).getPicture());
        }
        // Example: three pictures turn auto-play on, while a single picture leaves the banner
        // still.
        bgaBanner.setAutoPlayAble(bannerImages.size() > 1);
        // Registers fillBannerItem as the way each banner item is drawn.
        bgaBanner.setAdapter(this);
        bgaBanner.setData(bannerImages, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so they are not used after the view is gone.
        ButterKnife.unbind(this);
    }
}
