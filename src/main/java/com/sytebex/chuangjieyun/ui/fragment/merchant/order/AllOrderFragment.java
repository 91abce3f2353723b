/*
 * Shows the merchant's orders as a paged list with pull-to-refresh and load-more. initData sets up
 * the RecyclerView and asks for page 1. loadOrders sends currentPage, merNo and a page size of 10
 * to the order-list URL; its callbacks replace or extend orders and switch between the list and
 * the empty view. onLoadMore, onRefresh and the EventBus subscriber all set currentPage before
 * calling loadOrders, and the response handler reads currentPage again to decide whether to clear
 * the old rows.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.order;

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
import com.sytebex.chuangjieyun.adapter.AllOrderAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model2.OrderCancelledEvent;
import com.sytebex.chuangjieyun.model.OrderBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.view.SpaceItemDecoration;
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
 * 全部订单
 */

public class AllOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private AllOrderAdapter adapter;
    /**
     * Page number sent with each request; 1 starts a fresh list. Callers move it before
     * loadOrders, and the failure paths step it back.
     */
    private int currentPage = 1;
    private String tag = "AllOrderFragment";
    /**
     * Total record count from the last successful response. It stays 0 until one arrives, so a
     * load-more before then shows the no-more toast, because 0 < 0 is false.
     */
    private int totalCount;
    /**
     * Rows of every page loaded so far. This list is handed to the adapter after each non-empty
     * page.
     */
    private List<OrderBean.DataBean> orders = new ArrayList<>();

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        super.initData();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new SpaceItemDecoration(20));
        // Built before loadOrders runs, because the response handler calls setOrders and
        // notifyDataSetChanged on it.
        adapter = new AllOrderAdapter(activity, 1);
        rv.setAdapter(adapter);
        loadOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivEmpty.setImageResource(R.drawable.order_empty_icon);
        tvEmpty.setText("暂无订单");
        // Paired with the unregister in onDestroyView, so the subscription covers the same span as
        // the view fields it touches.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);//刷新加载

    }

    private void loadOrders() {
        showLoading("");
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("merNo", MyApplication.getMerchantNo(activity));
        map.put("pageSize", "10");
        map.put("status", "");
        new BaseRequest(activity, ApiConfig.getOrderListUrl, map) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, response);
                hideLoading();
                // The anonymous TypeToken subclass keeps the full generic type Result<OrderBean>,
                // so Gson builds data as an OrderBean and not as a generic map.
                Type type = new TypeToken<Result<OrderBean>>() {
                }.getType();
                Result<OrderBean> result = new Gson().fromJson(response, type);
                // The body is parsed before this check, but data is read only when code is "1".
                // Any other code leaves orders and the views as they were.
                if ("1".equals(code)) {
                    OrderBean orderBean = result.data;
                    totalCount = orderBean.getTotalRecord();
                    List<OrderBean.DataBean> dataList = orderBean.getData();
                    // Page 1 replaces the list instead of appending to it. For example, a refresh
                    // after three pages drops 30 rows and keeps the 10 new ones.
                    if (currentPage == 1) {
                        orders.clear();
                    }
                    if (dataList != null && dataList.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        orders.addAll(dataList);
                        adapter.setOrders(orders);
                    } else {//数据为null----------显示空白页面
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // Runs after both branches, so the adapter redraws even when page 1 came back
                    // empty.
                    adapter.notifyDataSetChanged();
                } else if (currentPage > 1) {
                    // A refused later page is given back, so the next load-more asks for it again.
                    currentPage--;
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        };
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With 10 rows per page, totalCount 25 and 20 rows held asks for page 3. Once all 25 are
        // held, the toast is shown instead.
        if (orders.size() < totalCount) {
            currentPage++;
            loadOrders();
        } else {
            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // Ends the load-more animation after 1000 ms whether or not the request has answered.
        smartRefreshLayout.finishLoadMore(1000);
    }

    // pull to refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loadOrders because the request sends currentPage and the handler checks it
        // to clear the old rows.
        currentPage = 1;
        loadOrders();
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Delivered on the main thread because loadOrders shows a loading view and its response
     * updates views. Any OrderCancelledEvent posted reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCancleOrderEvent(OrderCancelledEvent event) {
        currentPage = 1;
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
