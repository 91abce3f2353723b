/*
 * Shows a merchant's audit records, ten per page, in a RecyclerView inside a SmartRefreshLayout,
 * with an empty-state block when there are none. Every load runs through loadPageData, which sends
 * the shared pageNo and status, then parses the reply and either rebuilds the adapter for page 1
 * or appends for later pages. Pull, load-more and the EventBus handler only set pageNo, and
 * sometimes the no-more-data flag, before calling it. The EventBus registration made in initView
 * is undone in onDestroyView.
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
import com.sytebex.chuangjieyun.model2.IntPair;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Paged list fetched from auditListUrl with applyType "0" and status "2", ten rows per page. It
 * reloads from page 1 on pull, on onLoadMore(), or when an IntPair(2, 2) event arrives.
 */
public class WeaningApplyCheckFragment3 extends BaseFragment implements OnRefreshLoadMoreListener {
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
    /**
     * One-based page index sent as currentPage. Every full reload resets it to 1, and each onLoadMore()
     * call advances it by one.
     */
    private int pageNo = 1;
    private String logTag = "WeaningApplyCheckFragment3";
    /**
     * Sent as the status filter. It is assigned only here, so every request asks for the same
     * status.
     */
    private String status = "2";

    @Override
    protected void loadData() {
        loadPageData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_agent_manager;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Balanced by the unregister in onDestroyView. EventBus refuses to register one subscriber
        // twice, so a rebuilt view relies on that pairing.
        EventBus.getDefault().register(this);
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");

        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * pageNo is read for the request and read again in the callbacks. A reset to 1 while a request
     * is out therefore changes how its reply is applied.
     */
    private void loadPageData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agentNo", MyApplication.getMerchantNo(activity));
        params.put("currentPage", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("applyType", "0");
        params.put("status", status);
        showLoading("");
        new BaseRequest(activity, ApiConfig.auditListUrl, params) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(logTag, response);
                hideLoading();
                Type type = new TypeToken<Result<WeaningApplyCheck>>() {
                }.getType();
                Result<WeaningApplyCheck> resultModel = new Gson().fromJson(response, type);
                // Only a code equal to ApiConfig.platformType counts as success, and
                // resultModel.data is read only on this branch.
                if (ApiConfig.platformType.equals(code)) {
                    List<WeaningApplyCheck.WeaningApplyCheckData> datas = resultModel.data.getData();
                    if (datas != null && datas.size() != 0) {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // pageSize is 10, so fewer rows mean the last page: 7 rows on page 3 stop
                        // the footer from asking again. Exactly 10 rows keep it on, and an empty
                        // next page then ends it in the else branch below.
                        if (datas.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the adapter, built with mode 3, so old rows are dropped.
                        // Later pages append to the adapter that page 1 built.
                        if (pageNo == 1) {
                            sRefreshLayout.finishRefresh(1000);
                            adapter = new WeaningApplyCheckAdapter(activity, 3);
                            rv.setAdapter(adapter);
                            adapter.setData(datas);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            adapter.appendData(datas);
                        }

                    } else {
                        // An empty later page keeps the rows already shown and only ends paging.
                        // An empty first page swaps the list for the empty-state block.
                        if (pageNo == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An error code hides the list on any page and shows the server's msg. Neither
                    // the refresh nor the load-more is finished on this branch.
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    ToastUtils.showShortToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                // This branch follows the page that failed. A failed later page is given back, so
                // the next load-more asks for it again.
                if (pageNo == 1) {
                    sRefreshLayout.finishRefresh(false);
                } else {
                    pageNo--;
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // Clears the no-more-data state that a short page set, so load-more works again.
        // finishRefresh(1000) then closes the header on a timer, whether or not the request has
        // answered.
        sRefreshLayout.resetNoMoreData();
        sRefreshLayout.finishRefresh(1000);
        loadPageData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request is sent, so the reply is handled as a later
        // page. Until a first page has built the adapter, the first page is asked for again.
        if (adapter != null) ++pageNo;
        loadPageData();
        // Closes the footer on a one-second timer right after sending, apart from when the reply
        // comes.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAggreeEvent(IntPair event) {
        // Only the pair (2, 2) reloads, and any other IntPair is ignored. It resets like a pull
        // refresh but leaves the header alone.
        if (event.first == 2 && event.second == 2) {
            pageNo = 1;
            sRefreshLayout.resetNoMoreData();
            loadPageData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
