/*
 * Shows a merchant's profit-split wallet: the total and withdrawable amounts and a paged list from
 * splitListUrl, with pull-to-refresh and load-more. loadMerchantInfo fetches the real-name and
 * settlement statuses that goToWithdraw checks before opening DepositActivity,
 * SettleAccountActivity or Name1AuthActivity. Every successful list response updates the amounts,
 * totalRecord and the balance passed on to DepositActivity. currentPage, totalRecord and records
 * are shared by onResume, onRefresh, onLoadMore and getRefreshEvent, each of which sets the page
 * before calling loadRecords. The EventBus subscription lasts from initView until onDestroyView.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.SplitAdapter;
import com.sytebex.chuangjieyun.model2.IntHolder;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.interfaces.Callback;
import com.sytebex.chuangjieyun.interfaces.CallbackHolder;
import com.sytebex.chuangjieyun.model.MineInfoBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.SplitBean;
import com.sytebex.chuangjieyun.model.SplitData;
import com.sytebex.chuangjieyun.ui.activity.merchant.DepositActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountActivity;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 商户—分润Fragment
 */
public class FenRunFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_tx_money)
    TextView tvTxMoney;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Built once in initView over records, which is then only cleared or appended to in place.
     */
    private SplitAdapter adapter;

    private int currentPage = 1;
    /**
     * Stays 0 until the first successful page, so a load-more before then only shows the toast.
     */
    private int totalRecord;

    /**
     * settleStatus and rmStatus remain null until loadMerchantInfo succeeds; goToWithdraw treats
     * null as not "Y".
     */
    private String settleStatus; // 结算状态
    private String rmStatus;// 实名认证状态
    /**
     * Set from each successful loadRecords response as a two-decimal string and sent as the
     * "balance" extra. It is null before the first such response.
     */
    private String balance; // 可提现分润

    private String logTag = "FenRunFragment";

    private List<SplitData> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frament_fenrun;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with the unregister in onDestroyView, so getRefreshEvent receives events only
        // while the view exists.
        EventBus.getDefault().register(this);
        ivEmpty.setImageResource(R.drawable.empty_detail_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new SplitAdapter(activity, R.layout.split_item, records, 1);
        rv.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Only merchant info loads here. The split list is fetched by onResume, onRefresh,
        // onLoadMore and getRefreshEvent, each after setting currentPage.
        loadMerchantInfo();
    }

    @OnClick({R.id.ll_tx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tx: // 提现
                goToWithdraw();
                break;
        }
    }

    /**
     * 跳转至提现
     */
    @SuppressLint("WrongConstant")
    private void goToWithdraw() {
        // Real-name status is checked first, so an unverified merchant goes to Name1AuthActivity
        // even if a settlement account is bound.
        if ("Y".equals(rmStatus)) { // 已实名认证
            if ("Y".equals(settleStatus)) { // 已绑定结算账户
                Intent it = new Intent(activity, DepositActivity.class);
                // The raw value 2 is passed here and in both dialog callbacks; SuppressLint keeps
                // lint from flagging a value that is not a named Intent flag.
                it.setFlags(2);
                it.putExtra("balance", balance);
                startActivity(it);
            } else {
                // Reached when rmStatus is "Y" but settleStatus is not, including when it is still
                // null.
                MyApplication.showConfirmDialog(activity, "请前去绑定结算账户", new CallbackHolder(new Callback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void call() {
                        Intent it = new Intent(activity, SettleAccountActivity.class);
                        it.setFlags(2);
                        startActivity(it);
                    }
                }));
            }
        } else {
            // Taken whenever rmStatus is not "Y", which includes a tap made before merchant info
            // has loaded.
            MyApplication.showConfirmDialog(activity, "请前去实名认证", new CallbackHolder(new Callback() {
                @SuppressLint("WrongConstant")
                @Override
                public void call() {
                    Intent it = new Intent(activity, Name1AuthActivity.class);
                    it.setFlags(2);
                    startActivity(it);
                }
            }));
        }

    }

    /**
     * 获取数据
     */
    private void loadRecords() {
        // Unlike loadMerchantInfo, this request calls neither showLoading nor hideLoading.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("agentNo", MyApplication.getMerchantNo(activity));
        dataMap.put("currentPage", currentPage + "");
        dataMap.put("pageSize", "10");
        // version is sent only with the list request; the merchant info request carries just
        // merchantNo.
        dataMap.put("version", "1.3.2");
        new BaseRequest(activity, ApiConfig.splitListUrl, dataMap) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                Type type = new TypeToken<Result<SplitBean>>() {}.getType();
                // The response is parsed whatever the code, but r.data is read only when code is
                // "1".
                Result<SplitBean> r = new Gson().fromJson(result, type);
                if ("1".equals(code)) {
                    SplitBean data = r.data;
                    // The amounts and totalRecord come from every successful page, so a load-more
                    // also refreshes the header figures.
                    totalRecord = data.getTotalRecord();
                    tvMoney.setText("¥ " + MyApplication.formatTwoDecimals(data.getSumAmount()));
                    balance = MyApplication.formatTwoDecimals(data.getBalance());
                    tvTxMoney.setText("¥ " + balance);
                    List<SplitData> rPage = data.getData();
                    // Only page 1 clears the list, so a refresh replaces the rows. For example, 20
                    // rows held plus a page 3 of 5 rows gives 25.
                    if (currentPage == 1) {
                        records.clear();
                    }
                    if (rPage != null && rPage.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        records.addAll(rPage);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            // A failure leaves the list and amounts as they were; a failed load-more page is asked
            // for again by the next one.
            @Override
            public void onFailure(Exception e) {
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        };
    }

    private void loadMerchantInfo() {
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.perCenInfoUrl, params) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                hideLoading();
                Type type = new TypeToken<Result<MineInfoBean>>() {}.getType();
                Result<MineInfoBean> r = new Gson().fromJson(result, type);
                if ("1".equals(code)) {
                    MineInfoBean data = r.data;
                    rmStatus = data.getRmStatus();
                    settleStatus = data.getSettleStatus();
                    if ("Y".equals(rmStatus)) {
                        SpUtils.put(activity, "userName", data.getName());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }
        };
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        currentPage = 1;
        loadRecords();
        // The header closes after one second on its own timer, whether or not the list response
        // has arrived.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // More pages exist only while fewer rows are held than the server total. With 20 held and
        // totalRecord 26, page 3 is requested; at 26 of 26 the toast appears instead.
        if (records.size() < totalRecord) {
            currentPage++;
            loadRecords();
        } else {
            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // The footer likewise closes after one second, whether a page was requested or the toast
        // was shown.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1; // reload from page 1, so the rows shown are not appended again
        loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshEvent(IntHolder holder) {
        // Only an IntHolder whose count is 3 triggers a reload from page 1; every other count does
        // nothing.
        if (holder.count == 3) {
            currentPage = 1;
            loadRecords();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initView, so no event reaches view fields after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
