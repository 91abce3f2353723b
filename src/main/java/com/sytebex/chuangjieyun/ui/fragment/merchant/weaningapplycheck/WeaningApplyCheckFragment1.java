/*
 * Shows a paged list of audit entries for the merchant number stored in the app, using applyType
 * "0" and status "0", with pull-to-refresh and load-more. initView registers with the event bus,
 * sets up the empty view and the list, and loads page 1 at once. loadPageData posts the page
 * request, and its callbacks either build a fresh adapter for page 1 or append to it for later
 * pages, switching between the list and the empty view. pageNum is shared state: onRefresh and
 * both event handlers reset it to 1, onLoadMore advances it, and the failure path steps it back.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.WeaningApplyCheckAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.WeaningApplyCheck;
import com.sytebex.chuangjieyun.model2.LastCheckHandledEvent;
import com.sytebex.chuangjieyun.model2.IntPair;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class WeaningApplyCheckFragment1 extends BaseFragment implements OnRefreshLoadMoreListener {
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

    private WeaningApplyCheckAdapter adapter;
    private int pageNum = 1;
    private String tag = "AgentManager1Fragment";

    /**
     * Sent with every request, and matched against event.second in getAggreeEvent, so the list
     * only reloads for events about this status.
     */
    private String status = "0";

    /**
     * Does nothing here, because this fragment makes its first request from initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_agent_manager;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with unregister in onDestroyView, so each creation of the view registers the
        // fragment once.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        // pageNum is still 1 at this point, so the response builds the adapter.
        loadPageData();
    }

    /**
     * The callbacks read pageNum when the response arrives, not when the request was made, so
     * changing pageNum while a request is in flight changes how its result is handled.
     */
    private void loadPageData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("agentNo", MyApplication.getMerchantNo(activity));
        map.put("currentPage", String.valueOf(pageNum));
        // This page size must match the size check in onResult; that check treats a page with
        // fewer than 10 rows as the last one.
        map.put("pageSize", String.valueOf(10));
        map.put("applyType", "0");
        map.put("status", status);
        // Both callbacks call hideLoading, so the indicator closes on success and on failure.
        showLoading("");
        new BaseRequest(activity, ApiConfig.auditListUrl, map) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(tag, result);
                hideLoading();
                // A TypeToken subclass keeps the generic argument, so Gson can fill Result.data as
                // a WeaningApplyCheck.
                Type resultType = new TypeToken<Result<WeaningApplyCheck>>() {
                }.getType();
                Result<WeaningApplyCheck> results = new Gson().fromJson(result, resultType);
                // Only a code equal to ApiConfig.platformType counts as success; any other code
                // hides the list on every page and shows msg as a toast.
                if (ApiConfig.platformType.equals(code)) {
                    final List<WeaningApplyCheck.WeaningApplyCheckData> datas = results.data.getData();
                    // An empty first page shows the empty view. An empty later page, for example
                    // page 3, leaves the rows already shown and only turns load-more off.
                    if (datas == null || datas.size() == 0) {
                        if (pageNum == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // A short page, for example 7 rows, turns load-more off. A full page of 10
                        // leaves it on, and if the next page comes back empty, the branch above
                        // handles it.
                        if (datas.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (pageNum == 1) {
                            sRefreshLayout.finishRefresh(1000);
                            // Each page-1 result replaces the adapter, dropping rows from earlier
                            // pages; once set, a non-null adapter makes onLoadMore start advancing
                            // pageNum.
                            adapter = new WeaningApplyCheckAdapter(activity, 1);
                            rv.setAdapter(adapter);
                            adapter.setData(datas);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            // Appends to the adapter that the last page-1 result built.
                            adapter.appendData(datas);
                        }
                    }
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    ToastUtils.showShortToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                // pageNum tells whether the failed request was a first-page load or a next-page
                // load. A failed next page is given back, so the next load-more asks for it again.
                if (pageNum == 1)
                    sRefreshLayout.finishRefresh(false);
                else {
                    pageNum--;
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Routes both refresh and load-more gestures to this fragment's onRefresh and onLoadMore.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // resetNoMoreData turns load-more back on after a short or empty page turned it off.
        pageNum = 1;
        sRefreshLayout.resetNoMoreData();
        sRefreshLayout.finishRefresh(1000);
        loadPageData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the request, so onResult and onFailure see the page just
        // asked for. Until a first page has built the adapter, the first page is asked for again.
        if (adapter != null) pageNum++;
        loadPageData();
        // Closes the load-more indicator after a 1000 ms delay, whether or not the response has
        // arrived.
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Any LastCheckHandledEvent reloads from page 1, with no status check.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void getEmptyEvent(LastCheckHandledEvent event) {
        // Unlike getAggreeEvent, this does not call resetNoMoreData, so load-more stays off if an
        // earlier page turned it off.
        pageNum = 1;
        loadPageData();
    }

    // Reload from the first page when the event concerns this list's status
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void getAggreeEvent(IntPair event) {
        // For example, IntPair(2, 0) reloads this list, while (2, 1) matches the status "1" list
        // in WeaningApplyCheckFragment2.
        if (event.first==2&&event.second == 0) {
            pageNum = 1;
            sRefreshLayout.resetNoMoreData();
            loadPageData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in initView, so the bus stops delivering events to a fragment
        // whose views are gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
