/*
 * Withdraws money from one of two wallets to the merchant's bound card and lists past withdrawals.
 * onCreate starts up to three independent requests: the bound card, the balance when the caller
 * passed none, and the first page of records, with later pages coming through load-more. The
 * confirm tap checks the typed amount against the balance and the loaded card, collects the pay
 * password in a dialog and posts to the chosen wallet's withdraw URL. On success the balance and
 * the list are fetched again from page one. The balance and card fields are shared by these steps
 * and stay null until their requests answer.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.DepositRecordAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AccountInfo;
import com.sytebex.chuangjieyun.model.BalanceDepositParamBean;
import com.sytebex.chuangjieyun.model.DepositRecordBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.ReturnMoneyBean;
import com.sytebex.chuangjieyun.model.SplitBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.view.PopupDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 提现: withdraws from a wallet to the bound settlement card, then lists the withdrawals made.
 * The intent flags name the wallet: 3 the cash-back (返现) wallet, 2 the profit-share (分润) wallet;
 * MineFragment opens it with no flags, and its own way here through SettleAccountActivity carries
 * 2, so 0 is the profit-share wallet too. The optional "balance" extra is the formatted balance the
 * caller showed; without it the balance is loaded from that wallet's list.
 */
public class DepositActivity extends BaseActivity implements OnLoadMoreListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_record_empty)
    TextView tvRecordEmpty;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;

    private String logTag = "DepositActivity";
    /**
     * The starting intent's flag bits are read as a wallet selector: only 3 picks the cash-back
     * wallet, and every other value picks the profit-share one, for the title, the balance request
     * and the withdraw URL.
     */
    private int flags;
    /**
     * The balance that may be withdrawn, or null until it is known.
     */
    private String balance;
    /**
     * The bound card; null until getBankCardByMerNoAltUrl has answered.
     */
    private AccountInfo account;
    /**
     * The page last requested. onLoadMore raises it before the call, and a successful withdrawal
     * puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * loadRecords clears and appends to this list, then notifies the adapter that was built over
     * it.
     */
    private List<DepositRecordBean.DataBean> records = new ArrayList<>();
    private DepositRecordAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        // getFlags returns the Intent's flag bits, so an intent started with no flags gives 0.
        flags = getIntent().getFlags();
        balance = getIntent().getStringExtra("balance");
        initViews();
        loadAccountInfo();
        // A balance passed by the caller is shown as it is; the wallet's list is queried only when
        // no balance was passed.
        if (balance == null) {
            loadBalance();
        }
        // The three requests are independent, so their answers can arrive in any order.
        loadRecords();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText(flags == 3 ? "返现提现" : "分润提现");
        if (balance != null) {
            tvBalance.setText("可提现金额: ¥" + balance);
        }
        adapter = new DepositRecordAdapter(this, R.layout.item_deposit_record, records);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Pull-to-refresh is off. Only load-more at the bottom pages the list, and a successful
        // withdrawal is what restarts it from page one.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 结算账户, as SettleAccountListActivity loads it.
     */
    private void loadAccountInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", MyApplication.getMerchantNo(this));
        // Runs without a loading indicator. If it fails or answers with another code, account
        // stays null and checkAmount stops with the 未获取到结算账户 message.
        new BaseRequest(this, ApiConfig.getBankCardByMerNoAltUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                Type type = new TypeToken<Result<AccountInfo>>() {
                }.getType();
                Result<AccountInfo> serverResult = new Gson().fromJson(result, type);
                if ("1".equals(code) && serverResult.data != null) {
                    account = serverResult.data;
                    ImageLoader.loadImage(DepositActivity.this, account.getLogo(), ivBankIcon);
                    tvBankName.setText(account.getBankName());
                    String bankAcctNo = account.getBankAcctNo();
                    // Only the last four digits are shown, so an account number ending in 1234
                    // shows 尾号1234. A null or shorter number leaves the card text as it is in the
                    // layout.
                    if (bankAcctNo != null && bankAcctNo.length() >= 4) {
                        tvCardNo.setText("尾号" + bankAcctNo.substring(bankAcctNo.length() - 4));
                    }
                } else {
                    ToastUtils.showShortToast(DepositActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
    }

    /**
     * The wallet's balance comes with the first page of its list, as FenRunFragment and
     * FanxianFragment read it.
     */
    private void loadBalance() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agentNo", MyApplication.getMerchantNo(this));
        // Only the first page, of size 10, is requested; its entries are ignored and only the
        // balance that comes with them is used.
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        // Flag 3 reads the cash-back list and any other value reads the profit-share list; both
        // answers carry the balance as a double.
        if (flags == 3) {
            new BaseRequest(this, ApiConfig.cashbackListUrl, params) {
                @Override
                public void onResult(String result, String code, String msg) throws JSONException {
                    LogUtils.log(logTag, result);
                    Type type = new TypeToken<Result<ReturnMoneyBean>>() {
                    }.getType();
                    Result<ReturnMoneyBean> serverResult = new Gson().fromJson(result, type);
                    if ("1".equals(code) && serverResult.data != null) {
                        showBalance(serverResult.data.getBalance());
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            };
        } else {
            new BaseRequest(this, ApiConfig.splitListUrl, params) {
                @Override
                public void onResult(String result, String code, String msg) throws JSONException {
                    LogUtils.log(logTag, result);
                    Type type = new TypeToken<Result<SplitBean>>() {
                    }.getType();
                    Result<SplitBean> serverResult = new Gson().fromJson(result, type);
                    if ("1".equals(code) && serverResult.data != null) {
                        showBalance(serverResult.data.getBalance());
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            };
        }
    }

    /**
     * Stores the formatted text rather than the number, like the "balance" extra, so checkAmount
     * parses both sources the same way.
     */
    private void showBalance(double value) {
        balance = MyApplication.formatTwoDecimals(value);
        tvBalance.setText("可提现金额: ¥" + balance);
    }

    /**
     * 提现记录, ten a page; a shorter page is the last.
     */
    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        // The records are requested by merNo alone, with no wallet parameter, so the list does not
        // depend on the flags.
        params.put("merNo", MyApplication.getMerchantNo(this));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", "10");
        new BaseRequest(this, ApiConfig.depositRecordUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                // Stops the load-more animation on any answer, success or not, before the code is
                // checked.
                sRefreshLayout.finishLoadMore();
                Type type = new TypeToken<Result<DepositRecordBean>>() {
                }.getType();
                Result<DepositRecordBean> serverResult = new Gson().fromJson(result, type);
                if ("1".equals(code) && serverResult.data != null) {
                    List<DepositRecordBean.DataBean> page = serverResult.data.getData();
                    // Page 1 replaces the list, which happens at start and after a withdrawal;
                    // later pages are appended.
                    if (currentPage == 1) {
                        records.clear();
                    }
                    if (page != null) {
                        records.addAll(page);
                    }
                    // A null page or fewer than ten rows ends paging. With 23 records, pages 1 and
                    // 2 bring 10 each and page 3 brings 3, which marks no more data.
                    if (page == null || page.size() < 10) {
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                    // The empty text shows only while no record has arrived on any page loaded so
                    // far.
                    tvRecordEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Passing false ends the load-more as a failed one.
                sRefreshLayout.finishLoadMore(false);
            }
        };
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request, because loadRecords reads it when it builds
        // the parameters.
        currentPage++;
        loadRecords();
    }

    /**
     * Checks the amount against the balance, then asks for the pay password.
     */
    private void checkAmount() {
        // Any text that Double.parseDouble rejects, including the empty string, gets the 请输入
        // message.
        String amount = etAmount.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast(this, "请输入提现金额");
            return;
        }
        // The balance is formatTwoDecimals output, which may write the decimal point as a comma.
        if (value <= 0) {
            ToastUtils.showShortToast(this, "请输入正确的提现金额");
        } else if (balance != null && value > Double.parseDouble(balance.replace(',', '.'))) {
            ToastUtils.showShortToast(this, "提现金额不能大于可提现金额");
        } else if (account == null) {
            ToastUtils.showShortToast(this, "未获取到结算账户");
        } else {
            // The trimmed text, not the parsed double, is what gets submitted, so "50.5" is sent
            // as it was typed.
            showPasswordDialog(amount);
        }
    }

    /**
     * 输入支付密码弹窗, the one PaySettingActivity sets the password with.
     */
    private void showPasswordDialog(final String amount) {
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

            // Fires once the password view is full. The dialog closes first and the withdrawal
            // starts with the typed password, with no further confirmation.
            @Override
            public void onInputFinish(String psw) {
                dialog.dismiss();
                submitDeposit(amount, pswView.getPassWord());
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void submitDeposit(String amount, String payPassword) {
        // account is not null here, because checkAmount opens the dialog only after the card has
        // loaded.
        BalanceDepositParamBean bean = new BalanceDepositParamBean(amount, account.getBankAcctNo(),
                MyApplication.getMerchantNo(this), payPassword);
        String json = new Gson().toJson(bean);
        // Flag 3 posts to the cash-back withdraw URL, and any other value posts to the
        // profit-share one.
        String url = flags == 3 ? ApiConfig.cashBackDepositUrl : ApiConfig.splitDepositUrl;
        showLoading("");
        new BaseRequest(this, url, json) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoading();
                if ("1".equals(code)) {
                    ToastUtils.showShortToast(DepositActivity.this, "提现申请已提交");
                    // On success the input is cleared, and the balance and page 1 of the records
                    // are fetched again. resetNoMoreData re-enables load-more in case an earlier
                    // short page had ended it.
                    etAmount.setText("");
                    loadBalance();
                    currentPage = 1;
                    sRefreshLayout.resetNoMoreData();
                    loadRecords();
                } else {
                    ToastUtils.showShortToast(DepositActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed call only closes the indicator; the amount stays in the field.
                dismissLoading();
            }
        };
    }

    @OnClick({R.id.back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure:
                checkAmount();
                break;
        }
    }
}
