/*
 * Guide screen shown on first launch. onCreate reads the "isFirst" preference, which defaults to
 * true; when it is false the screen opens LoginRegisterActivity and closes itself without building
 * any banners. Otherwise the background banner shows three guide images and is told which views
 * act as enter and skip. Pressing either of them opens the login screen, stores isFirst as false
 * and finishes this screen.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.SpUtils;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @Bind(R.id.banner_guide_foreground)
    BGABanner mForegroundBanner;
    @Bind(R.id.tv_guide_skip)
    TextView tvGuideSkip;
    @Bind(R.id.btn_guide_enter)
    Button btnGuideEnter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        boolean isFirstOpen = SpUtils.getBoolean(this, "isFirst", true);
        if (!isFirstOpen) {  //如果不是第一次开启App，则页面直接跳转
            Intent intent = new Intent(getApplicationContext(), LoginRegisterActivity.class);
            startActivity(intent);
            finish();
        } else {    //否则，进行Banner页显示
            initBanners();
        }
    }

    /**
     * 初始化引导页Banner
     */
    private void initBanners() {
        // This screen writes isFirst only in this callback, so leaving the guide by the back key
        // leaves the flag unchanged.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //跳转登录注册页
                Intent intent = new Intent(getApplicationContext(),LoginRegisterActivity.class);
                startActivity(intent);
                //将引导页状态变为false
                SpUtils.putBoolean(GuideActivity.this,"isFirst",false);
                finish();
            }
        });

        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);

        // The images appear in the listed order and are scaled with CENTER_CROP to fill the
        // banner, cropping any overflow.
        mBackgroundBanner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.guide_icon1, R.drawable.guide_icon2, R.drawable.guide_icon3);
    }
}
