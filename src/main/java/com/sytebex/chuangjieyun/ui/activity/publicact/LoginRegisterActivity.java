/*
 * Runs the entry screen, which offers a login tab and a register tab over one layout and skips
 * straight to MainActivity when a user token is already stored. Tab selection switches which input
 * panel is shown, and a layout listener on the root shrinks or restores the logo as the keyboard
 * opens or closes. Clicks go to one onClick dispatcher: login and register are checked by submit
 * and sent as BaseRequest calls, the SMS code is sent once a phone number is typed, and a QR scan
 * (after camera permission) fills in the invite code. On success, results are saved through
 * SpUtils, and later screens and this one read them back.
 */
package com.sytebex.chuangjieyun.ui.activity.publicact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrino.library.zxing.android.CaptureActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.LoginBean;
import com.sytebex.chuangjieyun.model.RegisterBean;
import com.sytebex.chuangjieyun.model.RegisterParamBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.receiver.PushAliases;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.chuangjieyun.utils.CodeCountDownTimer;
import com.sytebex.chuangjieyun.utils.DensityUtils;
import com.sytebex.chuangjieyun.utils.DeviceIdUtils;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.ScreenUtils2;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;
import com.sytebex.chuangjieyun.view.ClearEditText;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Implements OnLayoutChangeListener so that onLayoutChange can react to the root resizing when the
 * soft keyboard shows or hides.
 */
public class LoginRegisterActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Index 0 is the login tab and index 1 is the register tab; onTabSelected relies on these
     * positions to pick the panel.
     */
    private String[] tabTitles = {"登录", "注册"};
    /**
     * Passed to startActivityForResult and checked again in onActivityResult to recognise the
     * scanner's reply.
     */
    private static final int REQUEST_SCAN = 0;               // 请求扫码
    private static final String CODED_CONTENT_KEY = "codedContent";       //二维码内容

    /**
     * 0 before any typing, 1 while etTel is non-empty, 2 after it is emptied; requestCode sends an
     * SMS only in state 1.
     */
    private int phoneState;
    private String TAG = LoginRegisterActivity.class.getSimpleName();

    /**
     * All last-click timestamps start at 0, so the first press of each action always passes its
     * interval check.
     */
    private long lastBackPressTime;
    private long lastLoginClickTime;
    private long lastGetCodeClickTime;
    private long lastRegisterClickTime;
    /**
     * Minimum gap between accepted login or register submissions; for example, clicks at t and
     * t+2500 ms reject the second, while t+3001 ms is accepted.
     */
    private double clickIntervalMs = 3000; //用户点击间隔时间

    /**
     * Set by the etTel watcher and again by submit for register; registerUser saves it as "phone"
     * after success.
     */
    private String phone;
    private String merNo;
    private String merchantNo;
    private String token;
    private int roleId;

    /**
     * One third of the screen height in pixels, as an integer; for example, 1920 px gives 640, so
     * the root must shrink or grow by more than 640 px to count as a keyboard change.
     */
    private int keyboardHeightThreshold; //键盘上升阈值

    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.ll_logobg)
    LinearLayout llLogoBg;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_invite_code)
    EditText etInviteCode;
    @Bind(R.id.et_psd)
    EditText etPsd;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.ll_register)
    LinearLayout llRegister;
    @Bind(R.id.et_username)
    ClearEditText etUsername;
    @Bind(R.id.et_psd_1)
    ClearEditText etPsd1;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;

    /**
     * If MyApplication returns a non-empty token, the user is sent to MainActivity and this screen
     * finishes; otherwise the tabs are built. Listeners are attached in both cases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_item);
        ButterKnife.bind(this);
        keyboardHeightThreshold = ScreenUtils2.screenHeight / 3;
        token = MyApplication.getUserToken(this);
        if (!TextUtils.isEmpty(token)) {
            startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
            finish();
        } else {
            initTabs();
        }

        initListeners();
    }

    //初始化Tabs
    private void initTabs() {
        TextView textView;
        for (int i = 0; i < tabTitles.length; i++) {
            //设置Tab的布局文件
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_text);
            // The tab_text layout must contain a TextView with id tv, because both this method and
            // the tab listener look it up.
            textView = tab.getCustomView().findViewById(R.id.tv);
            if (i == 0) {
                textView.setTextSize(20);
                textView.setTextColor(getResources().getColor(R.color.G1));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(18);
                textView.setTextColor(getResources().getColor(R.color.G3));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            textView.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        //设置保存的用户名
        String userName = SpUtils.getString(this, "phone", "");
        if (!TextUtils.isEmpty(userName)) {
            etUsername.setText(userName);
            // Places the cursor after the pre-filled text.
            etUsername.setSelection(userName.length());
        }
    }

    //初始化监听
    private void initListeners() {
        //监听tabs
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTextColor(getResources().getColor(R.color.G1));
                textView.setTextSize(20);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int position = tab.getPosition();
                if (position == 0) {
                    llRegister.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    llRegister.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTextColor(getResources().getColor(R.color.G3));
                textView.setTextSize(18);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //手机号输入监听
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = etTel.getText().toString();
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

    @Override
    protected void onResume() {
        super.onResume();
        llRoot.addOnLayoutChangeListener(this);
    }

    //键盘弹出时缩小logo，键盘收起时恢复
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeightThreshold)) {
            ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
            params.height = DensityUtils.dip2px(getApplicationContext(), 37);
            params.width = DensityUtils.dip2px(getApplicationContext(), 117);
            ivLogo.setLayoutParams(params);
            //重新设置llLogoBg的边距
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(llLogoBg.getLayoutParams());
            int px = DensityUtils.dip2px(getApplicationContext(),15);
            ps.setMargins(0,px,0,px);
            llLogoBg.setLayoutParams(ps);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshold)) {
            ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
            params.height = DensityUtils.dip2px(getApplicationContext(), 51);
            params.width = DensityUtils.dip2px(getApplicationContext(), 156);
            ivLogo.setLayoutParams(params);
            //重新设置llLogoBg的边距
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(llLogoBg.getLayoutParams());
            int px = DensityUtils.dip2px(getApplicationContext(),90);
            ps.setMargins(0,px,0,px);
            llLogoBg.setLayoutParams(ps);
        }
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.iv_scan, R.id.tv_forget, R.id.tv_get_code, R.id.tv_login, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // 权限申请  开启相机
                requestPermission(new String[]{Manifest.permission.CAMERA}, 10);
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(LoginRegisterActivity.this, ForgetPsdActivity.class);
                intent.setFlags(1);
                startActivity(intent);
                break;
            case R.id.tv_get_code:
                requestCode();
                break;
            case R.id.tv_login:
                submit(0);
                break;
            case R.id.tv_register:
                submit(1);
                break;
            default:
                break;
        }
    }

    /**
     * The first back press shows a toast and records the time; a second press within 2000 ms exits
     * the app through ActivityStack. For example, presses at t and t+1500 exit, while t+2500 only
     * shows the toast again. Back is always consumed, so the activity never finishes on its own;
     * other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                ActivityStack.getInstance().exitApp(getApplicationContext());
            }
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    //获取验证码
    public void requestCode() {
        if (phoneState == 1) {
            sendSmsCode();
        } else {
            TipUtils.showTip(LoginRegisterActivity.this, etTel, "请输入手机号");
        }
    }

    //请求到权限
    @SuppressLint("WrongConstant")
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 10:
                Intent intent = new Intent(LoginRegisterActivity.this, CaptureActivity.class);
                intent.setFlags(3);
                startActivityForResult(intent, REQUEST_SCAN);
                break;
        }
    }

    //接收扫描到的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拿到邀请码
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra(CODED_CONTENT_KEY);
            String[] conArray = content.split("/");
            LogUtils.log(TAG, "content" + content);
            int len = conArray.length - 1;
            String inviteCode = conArray[len];
            if (inviteCode != null) {
                etInviteCode.setText(inviteCode);
                etInviteCode.setSelection(inviteCode.length());
            }
        }
    }

    //发送验证码
    private void sendSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", "1");
        new BaseRequest(getApplicationContext(), ApiConfig.sendSmsUrl, params, 1) {
            @Override
            public void onResult(String result, String status, String message) throws JSONException {
                LogUtils.log(TAG, result);
                new CodeCountDownTimer(60000, 1000, tvGetCode).start();
                if ("1".equals(status)) {
                    ToastUtils.showShortToast(LoginRegisterActivity.this, "验证码获取成功");
                } else {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    //用户点击注册或者登陆时：验证并提交请求
    private void submit(int tabNum) {
        if (tabNum == 0) { //login
            String userName = etUsername.getText().toString().trim();
            String psd = etPsd1.getText().toString().trim();
            if (userName != null && !TextUtils.isEmpty(userName)) {
                if (psd != null && !TextUtils.isEmpty(psd)) {
                    //请求登录
                    loginUser(userName, psd);
                } else {
                    TipUtils.showTip(LoginRegisterActivity.this, etPsd1, "请输入密码");
                }
            } else {
                TipUtils.showTip(LoginRegisterActivity.this, etUsername, "请输入账号");
            }

        } else {  //register
            // Overwrites the field phone with the trimmed value so that registerUser later saves
            // the same number that was submitted.
            phone = etTel.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String inviteCode = etInviteCode.getText().toString().trim();
            String psd = etPsd.getText().toString().trim();
            if (phone != null && !TextUtils.isEmpty(phone)) {
                if (code != null && !TextUtils.isEmpty(code)) {
                    if (inviteCode != null && !TextUtils.isEmpty(inviteCode)) {
                        if (psd != null && !TextUtils.isEmpty(psd) && psd.length() >= 6) {
                            //请求注册
                            RegisterParamBean registerParamBean = new RegisterParamBean(psd, phone, inviteCode, code);
                            Gson gson = new Gson();
                            String params = gson.toJson(registerParamBean);
                            registerUser(params);
                        } else {
                            TipUtils.showTip(LoginRegisterActivity.this, etPsd, "请设置6-16位密码");
                        }
                    } else {
                        TipUtils.showTip(LoginRegisterActivity.this, etInviteCode, "请输入邀请码");
                    }
                } else {
                    TipUtils.showTip(LoginRegisterActivity.this, etCode, "请输入验证码");
                }
            } else {
                TipUtils.showTip(LoginRegisterActivity.this, etTel, "请输入手机号");
            }
        }
    }

    //注册请求网络
    private void registerUser(String params) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastRegisterClickTime) > clickIntervalMs) {
            lastRegisterClickTime = currentTime;
            new BaseRequest(getApplicationContext(), ApiConfig.registerUrl, params) {
                @Override
                public void onResult(String result, String status, String message) throws JSONException {
                    LogUtils.log(TAG, result);
                    Type type = new TypeToken<Result<RegisterBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The whole response is parsed into Result<RegisterBean>, and data is read
                    // only when the status is "1".
                    Result<RegisterBean> serverResult = gson.fromJson(result, type);
                    if ("1".equals(status)) {
                        Toast.makeText(getApplicationContext(), "注册成功！", Toast.LENGTH_SHORT).show();
                        RegisterBean registerBean = serverResult.data;
                        merNo = registerBean.getMerNo();
                        SpUtils.putString(LoginRegisterActivity.this, "merNo", merNo);
                        SpUtils.putString(LoginRegisterActivity.this, "phone", phone);
                        //注册之后 填充数据到用户名
                        startActivity(new Intent(LoginRegisterActivity.this, LoginRegisterActivity.class));
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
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

    //登录请求网络
    private void loginUser(final String phone, final String password) {
        final String deviceId = DeviceIdUtils.getDeviceId(getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceNumber", deviceId);
        params.put("loginName", phone);
        params.put("password", password);
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastLoginClickTime) > clickIntervalMs) {
            lastLoginClickTime = currentTime;
            showLoading("");
            new BaseRequest(getApplicationContext(), ApiConfig.loginUrl, params) {
                @Override
                public void onResult(String result, String status, String message) throws JSONException {
                    Type type = new TypeToken<Result<LoginBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<LoginBean> serverResult = gson.fromJson(result, type);
                    if ("1".equals(status)) {
                        LoginBean loginBean = serverResult.data;
                        token = loginBean.getToken();
                        merchantNo = loginBean.getMerchantNo();
                        roleId = loginBean.getRoleId();
                        //设置推送的别名
                        JPushInterface.setAlias(LoginRegisterActivity.this, PushAliases.setAliasSequence, deviceId);

                        // These saved values are read back elsewhere; "phone" in particular
                        // pre-fills the account field in initTabs.
                        SpUtils.putString(LoginRegisterActivity.this, "phone", phone);
                        SpUtils.putString(LoginRegisterActivity.this, "token", token);
                        SpUtils.putString(LoginRegisterActivity.this, "merchantNo", merchantNo);
                        SpUtils.putInt(LoginRegisterActivity.this, "roleId", roleId);
                        startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
                        // MainActivity is started at once, while dismissing the loading indicator
                        // and finishing this screen wait 1500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //取消加载
                                dismissLoading();
                                //除去本界面
                                finish();
                            }
                        }, 1500);

                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        dismissLoading();
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    dismissLoading();
                }
            };
        } else {
            Toast.makeText(getApplicationContext(), "您已经点击过了", Toast.LENGTH_SHORT).show();
        }

    }

}
