/*
 * Settings menu that opens the change-password, pay-setting and about-us screens and handles
 * logging out. onCreate binds the views and sets the title. Every tap goes to onClick, which
 * switches on the view id. Logging out asks for confirmation first. It then clears the stored
 * token, opens the login screen with the saved phone number, removes the push alias and finishes
 * the other activities and this one.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.interfaces.Callback;
import com.sytebex.chuangjieyun.interfaces.CallbackHolder;
import com.sytebex.chuangjieyun.receiver.PushAliases;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.ForgetPsdActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;
import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.chuangjieyun.utils.SpUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.change_psd)
    TextView changePsd;
    @Bind(R.id.pay_setting)
    TextView paySetting;
    @Bind(R.id.about_us)
    TextView aboutUs;
    @Bind(R.id.tv_login_out)
    TextView tvLoginOut;
    private String tag = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_item);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("设置");
    }

    /**
     * The lint suppression covers the raw flag value passed to setFlags below.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.back,R.id.change_psd, R.id.pay_setting, R.id.about_us,R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change_psd:
                Intent intent = new Intent(this,ForgetPsdActivity.class);
                // The raw value 2 is set as the intent flags and replaces any flags set before.
                intent.setFlags(2);

                startActivity(intent);
                break;
            case R.id.pay_setting:
                startActivity(new Intent(this,PaySettingActivity.class));
                break;
            case R.id.about_us:
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            case R.id.tv_login_out:
                logout();
                break;

        }
    }

    /**弹窗确认退出登录
     */
    private void logout() {
        // Nothing runs until the user confirms in the dialog.
        MyApplication.showConfirmDialog(this,"退出登录", new CallbackHolder(new Callback() {
            @Override
            public void call() {
                // The token is overwritten with an empty string rather than removed.
                SpUtils.put(getApplicationContext(), "token", "");
                Intent intent = new Intent(SettingActivity.this, LoginRegisterActivity.class);
                // The phone number is passed to the login screen before the stack is cleared.
                intent.putExtra("phone", MyApplication.getPhone(getApplicationContext()));
                startActivity(intent);
                //清除别名
                JPushInterface.deleteAlias(SettingActivity.this,PushAliases.deleteAliasSequence);

                // This finishes the activities tracked by ActivityStack. The call to finish
                // afterwards also closes this screen.
                ActivityStack.getInstance().finishAll();
                finish();

            }
        }));
    }
}
