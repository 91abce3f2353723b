/*
 * Shows a paged list of merchants for the current agent number in a list that can be refreshed or
 * extended. initView builds the adapter over the shared merchants list, and bindListeners routes
 * refresh and load-more gestures to this fragment. Each gesture adjusts currentPage and calls
 * initData, which requests one page of ten. A successful reply appends that page to merchants,
 * clearing it first on page 1, and records totalRecord. The adapter must exist before a successful
 * reply arrives, because the callback notifies it.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.MerchantAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.MerchantBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MerchantFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @Bind(R.id.ll_title)
    LinearLayout llTitle;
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
    private String tag = "MerchantFragment";
    private MerchantAdapter adapter;
    /**
     * The page to request, starting at 1. onRefresh resets it, onLoadMore advances it and
     * onFailure steps it back.
     */
    private int currentPage = 1;
    /**
     * The adapter is given this same list, so filling it in onResult and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private List<MerchantBean.DataBean> merchants = new ArrayList<>();
    /**
     * Total count reported by the server, compared against merchants.size() to decide whether
     * another page exists.
     */
    private int totalRecord;

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_item;
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, String> map = new HashMap<>();
        // The page number is sent as text, because the request map holds only strings.
        map.put("currentPage", currentPage + "");
        map.put("pageSize", "10");
        map.put("agentNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.terminalMerchantListUrl, map) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, response);
                Type classType = new TypeToken<Result<MerchantBean>>() {
                }.getType();
                Result<MerchantBean> result = new Gson().fromJson(response, classType);
                // Only code "1" reads result.data; any other code shows the empty view and leaves
                // merchants and the adapter unchanged.
                if ("1".equals(code)) {
                    MerchantBean data = result.data;
                    totalRecord = data.getTotalRecord();
                    List<MerchantBean.DataBean> dataBeenList = data.getData();
                    // Page 1 replaces the list, while later pages append to it.
                    if (currentPage == 1) {
                        merchants.clear();

                    }

                    // A null or empty page hides the list and shows the empty image and text.
                    if (dataBeenList != null && dataBeenList.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        merchants.addAll(dataBeenList);
                    } else {

                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // Runs for both branches, so clearing the list on page 1 with no rows still
                    // updates the adapter.
                    adapter.notifyDataSetChanged();
                } else {

                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (currentPage > 1) {
                    currentPage--; // the failed page is asked for again by the next load-more
                }
            }
        };
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        llTitle.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.merchant_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the merchants list itself, so this list must not be replaced by a new
        // one later.
        adapter = new MerchantAdapter(activity, R.layout.merchant_item, merchants, 1);
        rv.setAdapter(adapter);

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    // load more: fetch the next page while records remain
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalRecord 25 and pages of ten, pages 1 and 2 give 20 rows, and 20 < 25
        // requests page 3. Once 25 rows are loaded, the toast is shown instead.
        if (merchants.size() < totalRecord) {
            currentPage += 1;
            initData();
        } else {
            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // The load-more indicator is closed after a fixed delay, without waiting for the request
        // to finish.
        sRefreshLayout.finishLoadMore(1000);
    }


    // refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onResult clear merchants before filling in the new first page.
        currentPage = 1;
        initData();
        sRefreshLayout.finishRefresh(1000);
    }
}
