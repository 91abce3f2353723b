/*
 * Lets a merchant set a payment password in three steps: enter a phone number and request an SMS
 * code, enter the code, then type the password into a grid dialog that submits it. A text watcher
 * on the phone field keeps inputState in step with whether the field is empty, and the get-code
 * click checks that state before sending. checkInput stores phone and verifyCode in fields that
 * submitPayPassword later reads, so the dialog appears only after confirm is pressed with both
 * filled in. A successful password request shows a toast and closes the screen.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.UpdateSettingPsdParamBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.CodeCountDownTimer;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;
import com.sytebex.chuangjieyun.view.PopupDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PaySettingActivity extends BaseActivity  {

    private long lastClickTime;

    /**
     * inputState is 0 before any text change, 1 while the phone field has text and 2 once it has
     * been emptied. Only 1 allows a code request, so tapping get-code before typing anything shows
     * the tip.
     */
    private int inputState;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.info)
    TextView info;

    @Bind(R.id.et_username)
    EditText etUsername;

    @Bind(R.id.et_code)
    EditText etCode;

    @Bind(R.id.tv_get_code)
    TextView tvGetCode;

    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * phone is rewritten by the watcher, untrimmed, and by checkInput, trimmed. verifyCode is set
     * only in checkInput.
     */
    private String phone;
    private String verifyCode;

    private String TAG = "PaySettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_setting_item);
        ButterKnife.bind(this);
        initTitle();
        addPhoneWatcher();
    }

    private void initTitle() {
        back.setVisibility(View.VISIBLE);
        info.setText("支付设置");
    }

    private void addPhoneWatcher() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the whole field rather than using s. Typing "1" gives phone
                // "1", inputState 1 and the selected background; deleting it gives "", inputState
                // 2 and the normal background.
                phone = etUsername.getText().toString();
                if (!TextUtils.isEmpty(phone)){
                    inputState = 1;
                    tvGetCode.setBackgroundResource(R.drawable.code_bg_sel);
                }else{
                    inputState = 2;
                    tvGetCode.setBackgroundResource(R.drawable.code_bg_nor);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_get_code,R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_get_code:
                onGetCodeClick();
                break;
            case R.id.tv_sure:
                checkInput();
                break;
        }
    }

    /* 获取验证码 */
    public void onGetCodeClick() {
        // State 0 or 2 shows the tip anchored at the phone field instead of sending a request.
        if (inputState == 1) {
            requestVerifyCode();
        }else{
            TipUtils.showTip(this,etUsername,"请输入手机号");
        }
    }

    private void checkInput() {
        // Trimming makes a whitespace-only entry count as empty, so "  " becomes "" and shows the
        // phone tip.
        phone = etUsername.getText().toString().trim();
        verifyCode = etCode.getText().toString().trim();
        if (phone==null || TextUtils.isEmpty(phone)){
            TipUtils.showTip(this,etUsername,"请输入手机号");
            return;
        }
        if (verifyCode==null || TextUtils.isEmpty(verifyCode)){
            TipUtils.showTip(this,etCode,"请输入验证码");
            return;
        }

        // The dialog opens only when both values are non-empty. The order of checks means an empty
        // phone is reported before an empty code.
        showPasswordDialog();
    }

    private void requestVerifyCode() {
        HashMap<String, String> params = new HashMap<>();
        // Unless checkInput has run, phone here is the watcher's untrimmed value.
        params.put("mobile", phone);
        params.put("type", "3");
        new BaseRequest(getApplicationContext(), ApiConfig.sendSmsUrl, params, 1) {
            @Override
            public void onResult(String result, String code, String msg)
                    throws JSONException {
                LogUtils.log(TAG, result);
                // The countdown is started on any result, whether or not the code is "1": 60000 ms
                // in 1000 ms ticks, driving tvGetCode.
                new CodeCountDownTimer(60000, 1000, tvGetCode).start();
                if ("1".equals(code)) {
                    ToastUtils.showShortToast(PaySettingActivity.this,"获取验证码成功");
                } else {
                    // For codes other than "1", the server's msg is shown as is.
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Exception e) {
            }
        };
    }

    /**
     * 输入支付密码弹窗
     */

    private void showPasswordDialog() {
        // The dialog layout is inflated with no parent; PopupDialog takes it as its content view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_psd_setting, null);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        final GridPasswordView pswView = contentView.findViewById(R.id.psw_view);
        final PopupDialog dialog = new PopupDialog(this, contentView);
        dialog.setRatio(0.7f);
        dialog.initWindow();
        dialog.show();
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

            }

            // onInputFinish reads the password from the view, submits it and closes the dialog. onTextChanged does
            // nothing.
            @Override
            public void onInputFinish(String psw) {
                String password = pswView.getPassWord();
                submitPayPassword(password);
                dialog.dismiss();
            }
        });
        // Cancel closes the dialog without submitting. The phone and code fields keep their
        // values, so pressing confirm again reopens the dialog.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void submitPayPassword(String password) {
        // The request body is built from the stored merchant number and the phone and verifyCode
        // that checkInput saved, plus the password from the dialog, and is sent as JSON.
        UpdateSettingPsdParamBean bean = new UpdateSettingPsdParamBean(MyApplication.getMerchantNo(getApplicationContext()),
                phone,password,verifyCode);
        String json = new Gson().toJson(bean);
        new BaseRequest(getApplicationContext(), ApiConfig.updatePayPdUrl, json) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(TAG, result);
                // The screen closes only on code "1". Otherwise msg is shown and the user stays on
                // the screen to retry.
                if ("1".equals(code)) {
                    Toast.makeText(getApplicationContext(), "支付密码设置成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Exception e) {
            }
        };
    }
}
