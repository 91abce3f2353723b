/*
 * Shows pages of allotment records from allotDetailsUrl in a pull-to-refresh list. onCreate binds
 * the views, wires the adapter and the refresh listener, then loads page 1. onRefresh and
 * onLoadMore change currentPage and call loadAllotDetails. Its callback either replaces dataList
 * (page 1) or appends to it, then hands the whole list to the adapter. currentPage and dataList
 * are the state shared between the refresh callbacks and the request callback.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.AllotDetailsAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AllotDetail;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 调拨明细: the machine allotments this agent has made (MachinesAllotActivity), newest first, ten
 * a page; a shorter page is the last.
 */
public class AllotDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    private String logTag = "AllotDetailsActivity";
    /**
     * 1-based number of the page to request. onRefresh resets it to 1 and onLoadMore raises it
     * before the request, so it already names the page in flight.
     */
    private int currentPage = 1;
    /**
     * Holds every page loaded so far; the adapter gets this same list on each response.
     */
    private List<AllotDetail.DataBean> dataList = new ArrayList<>();
    private AllotDetailsAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, AllotDetailsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allot_details);
        // Must follow setContentView so the @Bind fields are found; touching any of them earlier
        // gives a NullPointerException.
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        info.setText("调拨明细");
        adapter = new AllotDetailsAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The activity itself handles both the pull-down refresh and the pull-up load.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        loadAllotDetails();
    }

    private void loadAllotDetails() {
        HashMap<String, String> params = new HashMap<>();
        // The signed-in merchant number from MyApplication goes with each page request as
        // parentNo.
        params.put("parentNo", MyApplication.getMerchantNo(this));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", "10");
        // BaseActivity keeps one dialog, so overlapping requests share it and the first response
        // to arrive dismisses it.
        showLoading("");
        new BaseRequest(this, ApiConfig.allotDetailsUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoading();
                Type type = new TypeToken<Result<AllotDetail>>() {
                }.getType();
                Result<AllotDetail> serverResult = new Gson().fromJson(result, type);
                // A code other than "1" or a missing data object leaves the list, the empty view
                // and the no-more state unchanged.
                if ("1".equals(code) && serverResult.data != null) {
                    List<AllotDetail.DataBean> page = serverResult.data.getData();
                    // Page 1 replaces the list, which is how a refresh drops old rows; later pages
                    // append. Example: pages 1 and 2 with 10 and 4 rows leave 14 in dataList, and
                    // a refresh brings it back to page 1's rows.
                    if (currentPage == 1) {
                        dataList.clear();
                    }
                    if (page != null) {
                        dataList.addAll(page);
                    }
                    // A null page or fewer than 10 rows ends paging. A full page of 10 keeps
                    // load-more on, so a total that is an exact multiple of 10 costs one more
                    // request that returns an empty or null page.
                    if (page == null || page.size() < 10) {
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The adapter gets the full list each time, not just the new page.
                    adapter.setData(dataList);
                    // Visibility follows dataList, not the page, so an empty later page keeps
                    // earlier rows on screen.
                    llEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                    rv.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure only hides the dialog; the list and currentPage keep their values.
                dismissLoading();
            }
        };
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // Clears the no-more-data state set by a short page, so load-more works again after a
        // refresh.
        sRefreshLayout.resetNoMoreData();
        loadAllotDetails();
        // The refresh indicator closes after a fixed 1000 ms, whenever the response arrives.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, so the callback reads the new page number and appends that
        // page.
        currentPage++;
        loadAllotDetails();
        sRefreshLayout.finishLoadMore(1000);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // The binder routes only back here, so the switch has one case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
