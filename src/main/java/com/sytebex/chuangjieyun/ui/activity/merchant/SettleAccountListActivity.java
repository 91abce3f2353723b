/*
 * Screen showing the merchant's current settlement bank card: the logo, the bank name, and the
 * first and last four digits of the account number. Each onResume requests the card data again, so
 * returning from the change screen shows the updated account. The loaded AccountInfo is kept in a
 * field. When the change button is pressed, its id and bound phone number open
 * SettleAccountActivity in change mode.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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
import com.sytebex.chuangjieyun.model.AccountInfo;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 结算账户列表界面
 * 该界面显示结算账户的简单信息,点击更改跳转到SettleAccountActivity 界面
 */
public class SettleAccountListActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back; //返回
    @Bind(R.id.info)
    TextView info; //信息
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon; //图标
    @Bind(R.id.tv_bank_name)
    TextView tvBankName; //银行名称
    @Bind(R.id.tv_left)
    TextView tvLeft; //银行卡号前四位
    @Bind(R.id.tv_right)
    TextView tvRight; //银行卡号后四位

    private String logTag = "SettleAccountListActivity";
    /**
     * Null until a request returns code "1"; onClick ignores the change button until then.
     */
    private AccountInfo account; //账户信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("结算账户");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the card after SettleAccountActivity
        // finishes and this screen comes back to the front.
        loadAccountInfo();
    }

    //加载账户信息
    private void loadAccountInfo() {
        showLoading("");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("merchantNo", MyApplication.getMerchantNo(this)); //商户号
        new BaseRequest(SettleAccountListActivity.this, ApiConfig.getBankCardByMerNoAltUrl, paramsMap) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                // The loading indicator is hidden for every server code. Only code "1" updates the
                // views, so other codes leave the previous content in place.
                hideLoading();
                Type type = new TypeToken<Result<AccountInfo>>() {
                }.getType();
                Result<AccountInfo> serverResult = new Gson().fromJson(result, type);
                if ("1".equals(code)) {
                    account = serverResult.data;
                    ImageLoader.loadImage(SettleAccountListActivity.this, account.getLogo(), ivIcon);
                    tvBankName.setText(account.getBankName());
                    String bankAcctNo = account.getBankAcctNo(); //银行账号
                    // Shows only the ends of the number; for example "1234567890123456" gives
                    // "1234" on the left and "3456" on the right.
                    tvLeft.setText(bankAcctNo.substring(0, 4));
                    tvRight.setText(bankAcctNo.substring(bankAcctNo.length() - 4, bankAcctNo.length()));
                }
            }

            @Override
            public void onFailure(Exception error) {
                // A failed request calls showLoadError rather than hideLoading.
                showLoadError();
            }
        };
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettleAccountListActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.tv_change_settle_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回键
                finish();
                break;
            case R.id.tv_change_settle_account: //更改结算账户
                if (account == null) { //账户信息尚未加载
                    break;
                }
                // Passing the account id makes the next screen use change mode. The bound mobile
                // becomes the value sent there if its masked phone is left untouched.
                SettleAccountActivity.start(this, account.getId(), account.getBankAcctBindMobile());
                break;
        }
    }

}
