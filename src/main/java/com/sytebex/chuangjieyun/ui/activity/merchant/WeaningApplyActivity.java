/*
 * Collects an SN typed by the user and submits it for the current merchant, closing the screen
 * once the server accepts it. start opens the screen, and tapping tv_sure runs submit, which
 * checks the input, sends the request and handles the reply in its BaseRequest callbacks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class WeaningApplyActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;                 //返回按钮
    @Bind(R.id.info)
    TextView info;                  //撤机申请
    @Bind(R.id.et_amount)
    EditText etAmount;              //输入撤机SN
    @Bind(R.id.ll_root)
    LinearLayout llRoot;            //根布局
    private String TAG = "WeaningApplyActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weaning_apply);
        ButterKnife.bind(this);
        initView();
    }

    // 初始化view
    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("撤机申请");
    }

    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WeaningApplyActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure:
                submit();
                break;
        }
    }

    /**
     * Only an empty field is rejected: the text is not trimmed, so spaces alone are sent as the
     * SN.
     */
    private void submit() {
        String termSn = etAmount.getText().toString();
        if (TextUtils.isEmpty(termSn)) {
            ToastUtils.showShortToast(this, "请输入SN号");
        } else {
            Map<String, String> params = new HashMap<>();
            // The merchant number goes under the key agenNo, and the map is serialized to a JSON
            // string with Gson before it is handed to BaseRequest, unlike the maps passed directly
            // in the other screens.
            params.put("agenNo", MyApplication.getMerchantNo(this));
            params.put("termSn", termSn);
            // The loading indicator shown here is dismissed in both callbacks.
            showLoading("");
            new BaseRequest(this, ApiConfig.applyWeaningUrl, new Gson().toJson(params)) {
                @Override
                public void onFailure(Exception e) {
                    hideLoading();
                }

                @Override
                public void onResult(String result, String resultCode, String resultInfo) throws JSONException {
                    LogUtils.log(TAG, result);
                    hideLoading();
                    // Success means resultCode equals ApiConfig.platformType; a toast then
                    // confirms and the screen closes. Otherwise the server's resultInfo is shown,
                    // and the user can edit the SN and submit again.
                    if (ApiConfig.platformType.equals(resultCode)) {
                        ToastUtils.showShortToast(WeaningApplyActivity.this, "提交成功");
                        WeaningApplyActivity.this.finish();
                    } else {
                        ToastUtils.showShortToast(WeaningApplyActivity.this, resultInfo);
                    }
                }
            };
        }
    }
}
