/*
 * Lists the current merchant's records with status "2", one page of 10 at a time, in a
 * pull-to-refresh layout. loadData, onRefresh and an IntPair event of (1, 2) request page one, and
 * onLoadMore requests the following page. All of them go through requestList. The response
 * callback builds a fresh adapter for page one or appends to the existing one for later pages, and
 * it toggles the empty placeholder against the list. pageNum is the state shared between the
 * triggers and the callback, and it decides which branch each response takes.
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
import com.sytebex.chuangjieyun.model2.IntPair;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ZbjNetCheckFragment3 extends BaseFragment implements OnRefreshLoadMoreListener {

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
     * Replaced whenever a first page arrives and appended to by later pages. It is still null
     * until some first page has loaded.
     */
    private ZbjNetCheckAdapter adapter;



    /**
     * Page requested by the next requestList call. It is reset to 1 by onRefresh and the event,
     * raised by onLoadMore, and lowered again when a later page fails.
     */
    private int pageNum = 1;

    private String logTag = "AgentManager1Fragment";

    /**
     * Status filter sent with each request. It pairs with adapter argument 3 and event second
     * value 2 in this fragment.
     */
    private String status = "2";

    @Override
    protected void loadData() {
        requestList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_agent_manager;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with the unregister call in onDestroyView, so the subscriber is only active while
        // the view exists.
        EventBus.getDefault().register(this);
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }


    private void requestList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(pageNum));
        // Fixed at 10, matching the threshold onResult uses to detect the last page.
        map.put("pageSize", String.valueOf(10));
        map.put("merNo", MyApplication.getMerchantNo(activity));
        map.put("status", status);
        showLoading("");
        new BaseRequest(activity, ApiConfig.listPosZbUrl, map) {

            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(logTag, response);
                hideLoading();
                Type type = new TypeToken<Result<ZbjNetCheck>>() {
                }.getType();
                Result<ZbjNetCheck> result = new Gson().fromJson(response, type);
                // The code passed by BaseRequest decides success, compared against
                // ApiConfig.platformType.
                if (ApiConfig.platformType.equals(code)) {
                    List<ZbjNetCheck.ZbjNetCheckData> data = result.data.getData();
                    // On a null or empty page, page one shows the placeholder instead of the list,
                    // and every page marks load-more as finished with no more data. Nothing in the
                    // adapter changes.
                    if (data == null || data.size() == 0) {
                        if(pageNum==1){
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    llEmpty.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);

                    // Fewer than 10 rows marks the end; for example, 4 rows on page 2 disables
                    // load-more. A full page of 10 keeps it on, and an empty follow-up page is
                    // handled above.
                    if (data.size() < 10) {
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Page one discards earlier rows by creating a new adapter, while later pages
                    // add to the current one.
                    if (pageNum == 1) {
                        sRefreshLayout.finishRefresh(1000);
                        adapter = new ZbjNetCheckAdapter(activity, 3);
                        rv.setAdapter(adapter);
                        adapter.setData(data);
                    } else {
                        sRefreshLayout.finishLoadMore(1000);
                        adapter.appendData(data);
                    }
                } else {
                    // For any other code the list is hidden, the placeholder is shown and the
                    // server message appears as a toast, on any page.
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    ToastUtils.showShortToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                // pageNum has already been advanced by onLoadMore() for a later page, so this check picks
                // the branch by the page that failed. A failed later page is given back, so the next
                // load-more asks for it again.
                if (pageNum == 1) {
                    sRefreshLayout.finishRefresh(false);
                } else {
                    pageNum--;
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Both refresh and load-more gestures come back to this fragment.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Clears a no-more-data state left by an earlier short page so that load-more can fire
        // again.
        sRefreshLayout.resetNoMoreData();
        sRefreshLayout.finishRefresh(1000);
        requestList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // This is incremented before requestList so the request asks for the next page. Until a
        // first page has built the adapter, the first page is asked for again.
        if (adapter != null) pageNum++;
        requestList();
        sRefreshLayout.finishLoadMore(1000);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAggreeEvent(IntPair event) {
        // Only (1, 2) reloads this list. The pair (1, 1) belongs to ZbjNetCheckFragment2.
        if (event.first == 1 && event.second == 2) {
            pageNum = 1;
            sRefreshLayout.resetNoMoreData();
            // With pageNum back at 1, the response builds a new adapter and drops the rows shown
            // before.
            requestList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
