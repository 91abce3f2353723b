/*
 * Screen for adding or changing the merchant's settlement bank card; whether an account id extra
 * was passed decides which of the two it does. On creation it shows the masked reserved phone
 * number and requests the real-name data, which fills the read-only name and masked ID card views
 * while keeping the full ID number in idNo. Pressing confirm runs submit, which validates the four
 * fields and swaps masked values back for their originals. It then chains two requests:
 * queryCardInfo looks up the bank name and logo for the card number, and only on success calls
 * bindCard, which posts the card data and finishes the screen once the server accepts it.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AuthStatusBean;
import com.sytebex.chuangjieyun.model.CardInfoBean;
import com.sytebex.chuangjieyun.model.CardParamBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 修改结算账户界面
 */
public class SettleAccountActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info; //信息
    @Bind(R.id.tv_username)
    TextView tvUsername; //账户名
    @Bind(R.id.tv_id_card)
    TextView tvIdCard; //身份证号
    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.et_phone)
    EditText etPhone; //手机号
    @Bind(R.id.tv_sure)
    TextView tvSure; //确定
    @Bind(R.id.loading)
    LinearLayout loading; //加载

    private String logTag = "SettleAccountActivity";
    //增加结算账户绑银行卡
    private String userName, idCard, cardNo, phone; //用户名、身份证号、银行卡号、手机号
    /**
     * Read from the launching intent's flags in initView; only the values 2 and 3 change
     * behaviour, in bindCard's success path.
     */
    private int flags; //标志
    /**
     * accountId is empty when adding an account and set when changing one. bankMobile holds the
     * unmasked phone number that replaces a still-masked entry on submit.
     */
    private String accountId, bankMobile; //id、银行卡手机号
    /**
     * Full ID number from the real-name response. The screen shows only its masked form, and
     * submit sends this value when the shown text still contains '*'.
     */
    private String idNo; //身份证号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settle_account_item);
        ButterKnife.bind(this);
        initView();
        loadAuthStatus();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        flags = getIntent().getFlags();
        accountId = getIntent().getStringExtra("id");
        info.setText(TextUtils.isEmpty(accountId) ? "结算账户" : "更改结算账户");
        // Without an account id the screen adds an account and prefills the phone number stored by
        // the app. With one it changes an account and prefills the number the card was bound with.
        // In both cases only the masked form is shown, and bankMobile keeps the original.
        if (TextUtils.isEmpty(accountId)) {
            bankMobile = MyApplication.getPhone(getApplicationContext()); //手机号
            etPhone.setText(MaskUtils.maskPhone(bankMobile));
        } else {
            bankMobile = getIntent().getStringExtra("bankMobile"); //银行卡手机号
            etPhone.setText(MaskUtils.maskPhone(bankMobile));
        }
        //手机号焦点监听
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field while it still shows the mask empties it so the user types a
                // fresh number; once the text has no '*' it survives later focus changes.
                if (hasFocus && etPhone.getText().toString().contains("*")) { //包含*字符
                    etPhone.setText("");
                }
            }
        });
    }

    //加载认证状态
    private void loadAuthStatus() {
        HashMap<String, String> paramsMap = new HashMap<>(); //参数
        paramsMap.put("merchantNo", MyApplication.getMerchantNo(getApplicationContext())); //商户号
        new BaseRequest(getApplicationContext(), ApiConfig.getRealNameBindCardInfoUrl, paramsMap) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                Type type = new TypeToken<Result<AuthStatusBean>>() {
                }.getType();
                Result<AuthStatusBean> serverResult = new Gson().fromJson(result, type);
                // Only code "1" fills the views. Any other code, and a failed request whose
                // handler does nothing, leave name and ID empty, so submit later stops at its
                // first check.
                if ("1".equals(code)) {
                    AuthStatusBean data = serverResult.data;
                    String name = data.getName(); //姓名
                    idNo = data.getIdNo();
                    tvUsername.setText(name);
                    String mask = MaskUtils.maskIdCard(idNo);
                    tvIdCard.setText(mask);
                }
            }

            @Override
            public void onFailure(Exception error) {
            }
        };
    }

    @OnClick({R.id.back, R.id.tv_sure, R.id.et_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回键
                finish();
                break;
            case R.id.tv_sure: //确定
                submit(); //提交
                break;
            case R.id.et_phone: //电话号码
                // Tapping the field clears only the mask, as focusing does; a number the user
                // typed is kept.
                if (etPhone.getText().toString().contains("*")) {
                    etPhone.setText("");
                }
                break;
        }
    }

    /**
     * Opens the screen in change mode when id is non-empty, and in add mode when id is null or
     * empty. This helper sets no intent flags, so callers that need the deposit follow-up must set
     * them themselves.
     */
    public static void start(Context context, String id, String bankMobile) {
        Intent intent = new Intent(context, SettleAccountActivity.class);
        intent.putExtra("id", id); //id
        intent.putExtra("bankMobile", bankMobile); //银行卡手机号
        context.startActivity(intent);
    }

    //提交
    private void submit() {
        // Name and ID card number come from the read-only views, so the ID holds the masked text
        // until the swap below. The values are kept in fields because bindCard reads them after
        // two asynchronous steps.
        userName = tvUsername.getText().toString().trim(); //姓名
        idCard = tvIdCard.getText().toString().trim(); //身份证
        cardNo = etCard.getText().toString().trim(); //银行卡
        phone = etPhone.getText().toString().trim(); //手机号

        // The checks run in display order and stop at the first empty field, showing a tip next to
        // it and sending nothing. For example, an empty card field with a filled name and ID shows
        // only the settlement-number tip.
        if (null == userName || TextUtils.isEmpty(userName)) { //账户名
            TipUtils.showTip(SettleAccountActivity.this, tvUsername, "请输入账户姓名");
            return;
        }
        if (null == idCard || TextUtils.isEmpty(idCard)) { //身份证
            TipUtils.showTip(SettleAccountActivity.this, tvIdCard, "请输入身份证号");
            return;
        }
        if (null == cardNo || TextUtils.isEmpty(cardNo)) { //银行卡
            TipUtils.showTip(SettleAccountActivity.this, etCard, "请输入结算账号");
            return;
        }
        if (null == phone || TextUtils.isEmpty(phone)) { //手机号
            TipUtils.showTip(SettleAccountActivity.this, etPhone, "请输入预留手机号");
            return;
        }
        // The loading view stays up across both network calls and is hidden in the result and
        // failure callbacks of queryCardInfo and bindCard.
        loading.setVisibility(View.VISIBLE); //加载
        // A phone text still containing '*' was never retyped, so the unmasked bankMobile is sent
        // instead of the mask.
        if (phone.contains("*")) { //手机号码包含*
            phone = bankMobile;
        }
        if (idCard.contains("*")) { //身份证号为掩码时使用原值
            idCard = idNo;
        }
        queryCardInfo(); //查询卡信息
    }

    //查询卡信息
    private void queryCardInfo() {
        HashMap<String, String> paramsMap = new HashMap<>(); //参数
        paramsMap.put("cardNo", cardNo); //银行卡号
        new BaseRequest(getApplicationContext(), ApiConfig.getBankCardInfoByNoUrl, paramsMap) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                Type type = new TypeToken<Result<CardInfoBean>>() {
                }.getType();
                Result<CardInfoBean> serverResult = new Gson().fromJson(result, type);
                // On success the loading view stays up because bindCard hides it. On any other
                // code it is hidden here and the server message is shown, and no binding is
                // attempted.
                if ("1".equals(code)) {
                    CardInfoBean data = serverResult.data;
                    String bankName = data.getBankName(); //银行名称
                    String logo = data.getLogo(); //标志
                    bindCard(bankName, logo); //绑定银行卡
                } else {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception error) {
                loading.setVisibility(View.GONE);
            }
        };
    }

    //绑定银行卡
    private void bindCard(String bankName, String logo) {
        // accountId is null or empty in add mode and holds the existing id in change mode. The
        // merchant number is read from the application at this moment.
        CardParamBean cardParamBean = new CardParamBean(phone, cardNo, bankName, idCard, logo, MyApplication.getMerchantNo(getApplicationContext()), userName, accountId);
        String param = new Gson().toJson(cardParamBean); //参数
        LogUtils.log(logTag, param);
        new BaseRequest(getApplicationContext(), ApiConfig.addBankCardUrl, param) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                loading.setVisibility(View.GONE);
                LogUtils.log(logTag, result);
                if ("1".equals(code)) {
                    Toast.makeText(getApplicationContext(), "绑卡成功！", Toast.LENGTH_SHORT).show();
                    // Only intent flags of exactly 2 or 3 open DepositActivity, and the same flags
                    // are passed on to it. The screen finishes after any success, while a failure
                    // code keeps it open for correction.
                    if (flags == 2 || flags == 3) {
                        Intent depositIntent = new Intent(SettleAccountActivity.this, DepositActivity.class);
                        depositIntent.setFlags(flags);
                        startActivity(depositIntent);
                    }
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception error) {
                loading.setVisibility(View.GONE);
            }
        };
    }

}
