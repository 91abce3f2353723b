/*
 * Shows a paged list of agents for the current merchant, requested from getMerListUrl with
 * initType "web-c" in pages of 10. Setting up the view makes no request. Loading starts with a tab
 * change event for position 1, pull-to-refresh, load-more, or any resume after the first. Each
 * path sets pageNo and calls getAgentList. Its callbacks read pageNo to choose between replacing
 * and appending rows, to pick which indicator to finish, and to step the page back after a failed
 * load-more.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.agentmanager;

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
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.AgentMangerAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.TabChangeEvent;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * sRefreshLayout reports both refresh and load-more gestures here, and EventBus delivers tab
 * events while the fragment is registered.
 */
public class AgentManager2Fragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Set by the ViewBinder's bind and cleared to null by its unbind.
     */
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
     * Built in initView; setItems replaces its rows for page 1, and appendItems extends them for
     * later pages.
     */
    private AgentMangerAdapter adapter;

    /**
     * One-based page sent as currentPage. onRefresh() resets it to 1 and onLoadMore() adds one. Page 1 replaces the
     * adapter items; later pages are appended.
     */
    private int pageNo = 1;

    private String tag = "AgentManager2Fragment";

    /**
     * True until the first onResume ends, so that resume makes no request.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_agent_manager;
    }

    /**
     * Left empty: every request starts from a tab event, a gesture or a later resume.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Tab events reach getTabChangeEvent only from here until the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");

        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new AgentMangerAdapter(activity);
        // No request here. The first load comes from a tab change to position 1 or from onRefresh() on
        // refresh.
        rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume makes no request (this tab first loads on its tab change); each later
        // one reloads from page 1.
        if (!firstLoad) {
            pageNo = 1;
            sRefreshLayout.resetNoMoreData();
            getAgentList();
        }
        firstLoad = false;
    }

    /**
     * The callbacks check pageNo when the response arrives, not when the request was sent, so its
     * value at that moment picks between the refresh and load-more handling.
     */
    private void getAgentList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("currentPage", String.valueOf(pageNo));
        // Must stay equal to the 10 in the list.size() < 10 check below, which treats a short page
        // as the last one.
        paramsMap.put("pageSize", String.valueOf(10));
        paramsMap.put("initType", "web-c");
        paramsMap.put("merNo", MyApplication.getMerchantNo(activity));

        // Matched by hideLoading in both onResult and onFailure.
        showLoading("");
        new BaseRequest(activity, ApiConfig.getMerListUrl, paramsMap) {

            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(tag, result);
                hideLoading();
                // TypeToken carries the generic Result<AgentManager> type to Gson, which erasure
                // would otherwise strip.
                Type jsonType = new TypeToken<Result<AgentManager>>() {
                }.getType();
                Result<AgentManager> agentResult = new Gson().fromJson(result, jsonType);

                // Only a code equal to ApiConfig.PLATFORMTYPE updates the views; other codes
                // change neither the list nor the indicators.
                if (ApiConfig.PLATFORMTYPE.equals(code)) {
                    List<AgentManager.DataBean> list = agentResult.data.getData();
                    // An empty or null page shows the empty state only on page 1, and on any page
                    // it ends load-more.
                    if (list == null || list.size() == 0) {
                        if (pageNo == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // Example: a page of 4 rows makes 4 < 10 true and ends load-more. A full
                        // page of 10 keeps it on until a later page comes back short or empty.
                        if (list.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        if (pageNo == 1) {
                            sRefreshLayout.finishRefresh(1000);
                            adapter.setItems(list);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            adapter.appendItems(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                // Example: a load-more for page 2 fails; pageNo drops back to 1 in the else
                // branch, so the next onLoadMore asks for page 2 again.
                if (pageNo == 1) {
                    sRefreshLayout.finishRefresh(false);
                } else {
                    pageNo--; // the failed page is asked for again by the next load-more
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Both gestures go to this fragment's onRefresh and onLoadMore.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // Turns load-more back on after a short or empty page ended it.
        sRefreshLayout.resetNoMoreData();
        getAgentList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onFailure lowers it if that request fails.
        pageNo++;
        getAgentList();
    }

    /**
     * MAIN runs the handler on the UI thread, where getAgentList may update the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTabChangeEvent(TabChangeEvent event) {
        // Reloads from page 1, so the rows already shown are not appended again.
        if (event.position == 1) {
            pageNo = 1;
            sRefreshLayout.resetNoMoreData();
            getAgentList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with EventBus.getDefault().register(this) in initView; both follow the view's lifecycle.
        EventBus.getDefault().unregister(this);
    }
}
