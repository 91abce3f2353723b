/*
 * Lists this merchant's records for status "0", ten per page, in a RecyclerView inside a
 * SmartRefreshLayout, with an empty-state block when nothing comes back. All loads run through
 * loadPageData, which sends the shared pageNo, then rebuilds the adapter for page 1 or appends for
 * later pages. Pull, load-more and two EventBus handlers only set pageNo, and sometimes the
 * no-more-data flag, before calling it. The first load starts from initView, and the EventBus
 * registration made there is undone in onDestroyView.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck;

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
import com.sytebex.chuangjieyun.adapter.ZbjNetCheckAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.ZbjNetCheck;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Paged list fetched from listPosZbUrl for this merchant with status "0", ten rows per page. It
 * also reloads on a LastCheckHandledEvent or an IntPair(1, 0) event.
 */
public class ZbjNetCheckFragment1 extends BaseFragment implements OnRefreshLoadMoreListener {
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
    private ZbjNetCheckAdapter adapter;
    /**
     * One-based page index sent as currentPage. Every full reload resets it to 1, and each onLoadMore()
     * call advances it by one.
     */
    private int pageNo = 1;
    private String logTag = "AgentManager1Fragment";
    private String status = "0";

    /**
     * Left empty: the first page is requested at the end of initView instead, once the layout
     * manager is set.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_agent_manager;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Balanced by the unregister in onDestroyView. EventBus refuses to register one subscriber
        // twice, so a rebuilt view relies on that.
        EventBus.getDefault().register(this);
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");

        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        loadPageData();
    }

    /**
     * pageNo is read for the request and again in the callbacks, so a reset to 1 while a request
     * is out changes how its reply is applied.
     */
    private void loadPageData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("merNo", MyApplication.getMerchantNo(activity));
        params.put("status", status);
        showLoading("");
        new BaseRequest(activity, ApiConfig.listPosZbUrl, params) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(logTag, response);
                hideLoading();
                Type type = new TypeToken<Result<ZbjNetCheck>>() {
                }.getType();
                Result<ZbjNetCheck> resultModel = new Gson().fromJson(response, type);
                // Success is a code equal to ApiConfig.platformType, and the parsed data is used
                // only then.
                if (ApiConfig.platformType.equals(code)) {
                    List<ZbjNetCheck.ZbjNetCheckData> datas = resultModel.data.getData();
                    if (datas != null && datas.size() != 0) {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // With pageSize 10, a page of fewer rows is the last: 4 rows on page 2 end
                        // paging. A full page leaves load-more on, and an empty next page ends it
                        // below.
                        if (datas.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 builds a new adapter in mode 1, dropping any earlier rows. Later
                        // pages append to it, which needs page 1 to have built it first.
                        if (pageNo == 1) {
                            sRefreshLayout.finishRefresh(1000);
                            adapter = new ZbjNetCheckAdapter(activity, 1);
                            rv.setAdapter(adapter);
                            adapter.setData(datas);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            adapter.appendData(datas);
                        }

                    } else {
                        // Rows already shown stay when a later page is empty. Only an empty first
                        // page brings up the empty-state block.
                        if (pageNo == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Any error code, on any page, replaces the list with the empty-state block
                    // and shows the server's msg.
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
        // Re-enables load-more after a short page ended it. The header is then closed on a
        // one-second timer rather than on the reply.
        sRefreshLayout.resetNoMoreData();
        sRefreshLayout.finishRefresh(1000);
        loadPageData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request, so the reply is handled as a later page.
        // Until a first page has built the adapter, the first page is asked for again.
        if (adapter != null) ++pageNo;
        loadPageData();
        // Like the header above, the footer closes on a timer set just after sending, not when the
        // reply arrives.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEmptyEvent(LastCheckHandledEvent event) {
        // Reloads from page 1 for any LastCheckHandledEvent, without the resetNoMoreData() call that the other reload
        // paths make.
        pageNo = 1;
        loadPageData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAggreeEvent(IntPair event) {
        // Reacts only to the pair (1, 0), and other pairs are ignored.
        if (event.first == 1 && event.second == 0) {
            pageNo = 1;
            sRefreshLayout.resetNoMoreData();
            loadPageData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so no event is delivered to this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
