/*
 * Shows paged agent device statistics in a list with pull-to-refresh and load-more. currentPage is
 * the shared state: onRefresh resets it to 1 and onLoadMore raises it. loadData sends it with the
 * merchant number and a page size of 10, then replaces the list on page 1 or appends on later
 * pages. A reply with fewer than 10 rows marks the footer as having no more data, and onRefresh
 * clears that mark. The back button closes the screen and the search row opens
 * AgencySearchActivity.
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
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.AgencyJjStatistisAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.PosStatics;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class AgencyJjStatistisActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.rlv)
    RecyclerView rlv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    private AgencyJjStatistisAdapter adapter;
    /**
     * Page number for the next request, starting at 1. loadData's callbacks read it when the reply
     * arrives, not when the request was sent, to choose between replacing and appending.
     */
    private int currentPage = 1;
    private String tag = "AgencyJjStatistisActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_statistis);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgencyJjStatistisAdapter(this);
        rlv.setAdapter(adapter);
        // The first page is requested here, before the listener is attached; its reply goes
        // through the currentPage == 1 branch.
        loadData();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agentNo", MyApplication.getMerchantNo(this));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("key", "");
        // pageSize 10 must match the size < 10 check in onResult that decides there is no further
        // page.
        params.put("pageSize", String.valueOf(10));
        showLoading("");
        new BaseRequest(this, ApiConfig.posStatisticsUrl, params) {
            @Override
            public void onResult(String json, String code, String msg) throws JSONException {
                LogUtils.log(tag, json);
                dismissLoading();
                Type type = new TypeToken<Result<PosStatics>>() {
                }.getType();
                Result<PosStatics> result = new Gson().fromJson(json, type);
                // Only a code equal to ApiConfig.platformType counts as success; any other code
                // shows msg as a short toast and leaves the list unchanged.
                if (ApiConfig.platformType.equals(code)) {
                    List<PosStatics.DataBean> data = result.data.getData();
                    // An empty page 1 swaps the list for the empty-state view, while an empty
                    // later page keeps the rows already shown. Both mark the footer as having no
                    // more data.
                    if (data == null || data.size() == 0) {
                        if (currentPage == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rlv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据了
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        rlv.setVisibility(View.VISIBLE);
                        // For example, if page 3 returns 7 rows, 7 < 10 stops further load-more,
                        // and the rows are appended after the 20 rows of pages 1 and 2.
                        if (data.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据了
                        }
                        // Page 1 replaces the adapter's rows, so a refresh drops rows appended
                        // earlier.
                        if (currentPage == 1) {
                            sRefreshLayout.finishRefresh(1000);
                            adapter.setItems(data);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            adapter.appendItems(data);
                        }
                    }
                } else {
                    ToastUtils.showShortToast(AgencyJjStatistisActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
                // currentPage picks which indicator stops: 1 the refresh header, higher the
                // load-more footer. A failed load-more puts currentPage back, so the next pull asks
                // for the same page again.
                if (currentPage == 1) {
                    sRefreshLayout.finishRefresh(false);
                } else {
                    currentPage--;
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AgencyJjStatistisActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.back, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                AgencySearchActivity.start(this);
                break;
        }
    }

    // load more: next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        loadData();
    }

    // pull to refresh: first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // Clears the no-more-data mark set by a short or empty page, so load-more works again
        // after refreshing.
        sRefreshLayout.resetNoMoreData();
        loadData();
    }
}
