/*
 * Lists merchants for the number given by MyApplication.getMerchantNo(), sending "direct" as "Y"
 * and asking for ten rows per page, with pull-to-refresh and load-more. initView() sets up the
 * adapter and fetches page 1. onRefresh() resets currentPage to 1 and onLoadMore() raises it, and
 * each then calls loadDirectMerchants(). A successful reply posts the total as a sticky TabCount
 * with index 0, replaces the adapter rows on page 1 or appends them on later pages, and finishes
 * the refresh or load-more state of sRefreshLayout.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.mymerchant;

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
import com.sytebex.chuangjieyun.adapter.MyMerchantAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.MyMerchant;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model2.TabCount;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class DirectlyUnderFragment extends BaseFragment implements OnRefreshLoadMoreListener {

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


    private MyMerchantAdapter adapter;
    /**
     * The page of the latest request. It starts at 1, onRefresh() sets it back to 1, and
     * onLoadMore() raises it before the request is sent.
     */
    private int currentPage = 1;
    private String tag = DirectlyUnderFragment.class.getSimpleName();

    /**
     * Nothing is fetched here; initView() requests the first page.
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
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new MyMerchantAdapter(activity);
        rv.setAdapter(adapter);

        // The first page is requested as soon as the views are set up, while the refresh listener
        // is attached separately in bindListeners().
        loadDirectMerchants();

    }

    /**
     * 加载商户直属数据
     */
    private void loadDirectMerchants() {
        String agentNo = MyApplication.getMerchantNo(activity);

        HashMap<String, String> map = new HashMap<>();
        map.put("agentNo", agentNo);
        map.put("currentPage", String.valueOf(currentPage));
        // This 10 must match the 10 in the reply handler that detects the last page.
        map.put("pageSize", String.valueOf(10));
        // The only request value that differs from NoDirectlyUnderFragment, which sends "N" to the
        // same URL.
        map.put("direct", "Y");
        showLoading("");
        new BaseRequest(activity, ApiConfig.effectiveMerchantUrl, map) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, response);
                hideLoading();

                Type t = new TypeToken<Result<MyMerchant>>() {
                }.getType();
                Result<MyMerchant> result = new Gson().fromJson(response, t);
                // Only a code equal to ApiConfig.platformType counts as success. Any other code
                // finishes the refresh or load-more as failed, as onFailure() does.
                if (ApiConfig.platformType.equals(code)) {

                    MyMerchant data = result.data;
                    // Posted as a sticky event, so a subscriber that registers later still gets
                    // the latest total. It is posted before the rows are checked, so this happens
                    // even for an empty page.
                    EventBus.getDefault().postSticky(new TabCount(0,data.getTotalRecord()));

                    List<MyMerchant.DataBean> beanList = data.getData();
                    // A null or empty page on page 1 shows the empty panel and ends the refresh.
                    // On a later page only the footer is told that no more data remains, and the
                    // rows already shown stay.
                    if (beanList == null || beanList.size() == 0) {
                        //当返回的数据为0的时候，重新开始加载的话，那么判断是在第一页则隐藏，不是第一页则显示其他页没有数据
                        if (currentPage == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            sRefreshLayout.finishRefresh(1000);

                        } else {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {

                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        //适配器的数据
                        if (currentPage == 1) {//重刷
                            sRefreshLayout.finishRefresh(1000);
                            // Page 1 replaces whatever rows the adapter held, so a refresh
                            // discards the older pages.
                            adapter.replaceMerchants(beanList);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            adapter.appendMerchants(beanList);
                        }
                        //全部加载完成
                        if (beanList.size() < 10) {
                            // A page shorter than 10 rows is taken as the last one. For example,
                            // with 23 records, page 3 returns 3 rows and load-more is switched
                            // off.
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else if (currentPage == 1) {
                    // A refused first page ends the refresh as failed and leaves the rows already
                    // shown unchanged.
                    sRefreshLayout.finishRefresh(false);
                } else {
                    currentPage--; // the refused page is asked for again by the next load-more
                    sRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                if (currentPage == 1) {
                    sRefreshLayout.finishRefresh(false);
                } else {
                    currentPage--; // the failed page is asked for again by the next load-more
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Pull gestures reach onRefresh() and onLoadMore() only after this listener is attached.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again if the request fails or is
        // refused.
        currentPage++;
        loadDirectMerchants();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // Clears any earlier no-more-data state before page 1 is requested, so load-more works
        // again after a refresh.
        sRefreshLayout.resetNoMoreData();
        loadDirectMerchants();
    }
}
