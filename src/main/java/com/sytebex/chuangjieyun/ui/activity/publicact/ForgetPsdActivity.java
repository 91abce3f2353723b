/*
 * Screen for resetting or changing the login password with an SMS verification code. The launching
 * intent's flags choose the mode: 1 means forgotten password and any other value means change
 * password, and the mode sets the title. A text watcher on the phone field keeps phoneState and
 * the get-code background in step. Get-code sends an SMS request only once the field holds text,
 * and confirm validates phone, code and password, serialises them with Gson and posts them behind
 * a 3-second guard. Server replies are judged by their code value, where "1" means success.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.PsdParamBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.chuangjieyun.utils.CodeCountDownTimer;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;

import java.util.HashMap;

import org.json.JSONException;

public class ForgetPsdActivity extends BaseActivity {
    private String TAG = "ForgetPsdActivity";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_psd)
    EditText etPsd;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * 0 until the phone field first changes, then 1 while it holds text and 2 when empty;
     * requestCode proceeds only on 1, so a fresh screen where nothing was typed refuses to send a
     * code.
     */
    private int phoneState;
    /**
     * Written untrimmed by the watcher and trimmed by submit; sendSmsCode sends whichever value
     * was written last.
     */
    private String phone;
    /**
     * 1 忘记密码，其他 修改密码
     */
    private int forgetMode;
    /**
     * Starts at 0, so the first submit always passes the interval check.
     */
    private long lastSubmitTime;
    private long submitIntervalMs = 3000;
    private long lastSendTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_psd_item);
        ButterKnife.bind(this);
        initView();
        watchPhoneInput();
    }

    private void initView() {

        back.setVisibility(View.VISIBLE);
        // The mode comes from the intent's flags rather than an extra, so callers set the flags to
        // 1 for the forgotten-password flow.
        forgetMode = getIntent().getFlags();
        if(forgetMode == 1){
            info.setText("忘记密码");
        }else{
            info.setText("修改登录密码");
        }
    }

    /**
     * 监听用户输入的电话号码,判断获取验证码按钮的状态
     */
    private void watchPhoneInput() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = etUsername.getText().toString();
                // Whitespace-only input is non-empty to TextUtils.isEmpty, so it still sets
                // phoneState to 1 and highlights the button.
                if (!TextUtils.isEmpty(phone)) {
                    phoneState = 1;
                    tvGetCode.setBackgroundResource(R.drawable.code_bg_sel);
                } else {
                    phoneState = 2;
                    tvGetCode.setBackgroundResource(R.drawable.code_bg_nor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.back, R.id.tv_get_code, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.tv_get_code: //重新获取验证码
                requestCode();
                break;
            case R.id.tv_sure: //确定
                submit();
                break;
        }
    }

    private void submit() {
        phone = etUsername.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String psd = etPsd.getText().toString().trim();

        // Checks run in field order and stop at the first failure, showing the tip on that field;
        // for example a filled phone with an empty code shows the code tip and sends nothing.
        if (phone == null || TextUtils.isEmpty(phone)) {
            TipUtils.showTip(this, etUsername, "请输入手机号");
            return;
        }
        if (code == null || TextUtils.isEmpty(code)) {
            TipUtils.showTip(this, etCode, "请输入验证码");
            return;
        }
        // Only a minimum of 6 trimmed characters is enforced here.
        if (psd == null || TextUtils.isEmpty(psd) || psd.length() < 6) {
            TipUtils.showTip(this, etPsd, "请设置6-16位密码");
            return;
        }

        // The constructor takes password, phone and code in that order.
        PsdParamBean psdParamBean = new PsdParamBean(psd, phone, code);
        String json = new Gson().toJson(psdParamBean);
        changePassword(json);
    }

    public void requestCode() {
        if (phoneState == 1) {
            // 获取验证码
            sendSmsCode();
        } else {
            TipUtils.showTip(this, etUsername, "请输入手机号");
        }
    }

    private void sendSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "2");
        new BaseRequest(getApplicationContext(), ApiConfig.sendSmsUrl, map, 1) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(TAG, result);
                // The 60-second countdown, ticking each second, starts on any reply before code is
                // checked, so a rejected request still starts it on tvGetCode.
                new CodeCountDownTimer(60 * 1000, 1000, tvGetCode).start();
                if ("1".equals(code)) {
                    ToastUtils.showShortToast(ForgetPsdActivity.this, "验证码获取成功");
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
    }

    private void changePassword(String json) {
        long now = System.currentTimeMillis();
        // Example: a submit at time t passes and stores t; another at t+2000 only shows the
        // already-clicked toast; one at t+3001 is sent.
        if (now - lastSubmitTime > submitIntervalMs) {
            // The time is stored before the request is made, so even a failed request blocks
            // resubmission for the whole interval.
            lastSubmitTime = now;
            new BaseRequest(getApplicationContext(), ApiConfig.updatePdUrl, json) {
                @Override
                public void onResult(String result, String code, String msg) throws JSONException {
                    LogUtils.log(TAG, result);
                    if ("1".equals(code)) {
                        // In change mode the stored token is blanked, the login screen opens with
                        // the saved phone, and every activity on the stack is finished; in forgot
                        // mode only this screen closes.
                        if(forgetMode != 1){
                            SpUtils.putString(getApplicationContext(), "token", "");
                            Intent intent = new Intent(ForgetPsdActivity.this, LoginRegisterActivity.class);
                            intent.putExtra("phone", MyApplication.getPhone(getApplicationContext()));
                            startActivity(intent);
                            ActivityStack.getInstance().finishAll();
                        }else{
                            finish();
                        }
                        // The application context lets this toast show even though the activity
                        // has just been finished.
                        Toast.makeText(getApplicationContext(), "修改密码成功！",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            };
        } else {
            Toast.makeText(getApplicationContext(), "您已经点击过了", Toast.LENGTH_SHORT).show();
        }
    }
}
