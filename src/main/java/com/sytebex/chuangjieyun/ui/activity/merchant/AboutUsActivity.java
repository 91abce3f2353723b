/*
 * Shows an about-us page: onCreate sets the layout, binds views, fills static texts, then starts
 * one request whose reply fills the description and the customer service phone. The phone number
 * is also saved to shared preferences under "customPhone". A loading indicator is shown before the
 * request and dismissed on both success and failure. A click on back closes the screen, and a
 * click on the call row passes this activity to MyApplication.confirmCall.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AboutUsBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;

import java.lang.reflect.Type;

import org.json.JSONException;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_call)
    TextView tvCall;
    @Bind(R.id.ll_call)
    LinearLayout llCall;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    private String tag = "AboutUsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_item);
        ButterKnife.bind(this);
        // initViews must follow ButterKnife.bind, because it writes to the bound fields.
        initViews();
        loadAboutUs();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("关于我们");
        tvVersion.setText("当前版本:" + MyApplication.getVersionName(this));
    }

    private void loadAboutUs() {
        showLoading("");
        new BaseRequest(getApplicationContext(), ApiConfig.aboutUsUrl) {
            @Override
            public void onResult(String json, String code, String msg) throws JSONException {
                LogUtils.log(tag, json);
                // dismissLoading runs before parsing, so the indicator goes away even when the
                // code is not "1".
                dismissLoading();
                Type type = new TypeToken<Result<AboutUsBean>>() {
                }.getType();
                Result<AboutUsBean> result = new Gson().fromJson(json, type);
                // Views are filled only when the reply code is "1"; for any other code the page
                // keeps its blank texts and shows no message.
                if ("1".equals(code)) {
                    AboutUsBean data = result.data;
                    String aboutUs = data.getAboutUs();
                    String kfTel = data.getKfTel();
                    tvContent.setText(aboutUs);
                    tvCall.setText(kfTel);
                    SpUtils.put(AboutUsActivity.this, "customPhone", kfTel);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
            }
        };
    }

    @OnClick({R.id.back, R.id.ll_call})
    public void onClick(View view) {
        // Both ids arrive here through the binder's debounced listeners; an id not in the switch
        // is ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_call:
                MyApplication.confirmCall(this);
                break;
        }
    }
}
