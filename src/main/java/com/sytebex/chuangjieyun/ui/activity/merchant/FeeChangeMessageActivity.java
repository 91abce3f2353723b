/*
 * Shows a paged, pull-to-refresh list of fee change notices for the logged-in merchant. onCreate
 * binds the views, sets up the list and the empty view, fires the first page request, and then
 * registers the activity as the refresh and load-more listener. requestFeeChanges asks for
 * currentPage with a page size of 10. Its callback merges the returned page into dataList, records
 * totalRecord and pushes the list to the adapter. onLoadMore and onRefresh only move currentPage
 * and call requestFeeChanges again, so currentPage, dataList and totalRecord are the state shared
 * between the gestures and the callback.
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
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.FeeChangeAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.FeeChangeBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class FeeChangeMessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private FeeChangeAdapter feeChangeAdapter;
    /**
     * Total count reported by the last successful response; onLoadMore compares it with
     * dataList.size() to decide whether another page exists. It is zero until the first response
     * arrives.
     */
    private int totalRecord;
    /**
     * 1-based page number sent as currentPage. A value of 1 means first load or refresh, which
     * makes the callback clear dataList before appending.
     */
    private int currentPage = 1;
    private String logTag = "FeeChangeMessageActivity";
    /**
     * Every row loaded so far across pages, in server order; handed to the adapter on each
     * non-empty page.
     */
    private List<FeeChangeBean.DataBean> dataList = new ArrayList<>();
    public static void start(Context context){
        Intent intent = new Intent(context, FeeChangeMessageActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_item);
        ButterKnife.bind(this);
        // initViews must run before the request, because the response callback uses the adapter
        // and rv that it creates.
        initViews();
        requestFeeChanges();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void requestFeeChanges() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // agenNo carries the logged-in merchant number from MyApplication, and pageSize is fixed
        // at 10.
        paramsMap.put("agenNo", MyApplication.getMerchantNo(this));
        paramsMap.put("pageSize", 10 + "");
        paramsMap.put("currentPage", currentPage + "");
        System.out.println("****************getUpdateFeeInfo***************" + currentPage);
        // The dialog is shown before every page request and is dismissed in both onResult and
        // onFailure.
        showLoadingDialog("");
        new BaseRequest(this, ApiConfig.getUpdateFeeInfoUrl, paramsMap) {

            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(logTag, result);
                dismissLoadingDialog();
                Type type = new TypeToken<Result<FeeChangeBean>>() {}.getType();
                Result<FeeChangeBean> serverResult = new Gson().fromJson(result, type);
                // Only resultCode "1" updates the list; any other code just closes the dialog and
                // leaves the shown rows unchanged.
                if ("1".equals(resultCode)) {
                    FeeChangeBean data = serverResult.data;
                    totalRecord = data.getTotalRecord();
                    final List<FeeChangeBean.DataBean> page = data.getData();

                    // 第一次加载或者下拉刷新,此时currentPage为1
                    if (currentPage == 1) {
                        dataList.clear();
                    }

                    // A null or empty page hides the list and shows the empty view, even on a
                    // later page; rows already in dataList stay there.
                    if (page != null && page.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        dataList.addAll(page);
                        //刷新以及同步数据
                        feeChangeAdapter.setData(dataList);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    feeChangeAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onFailure(Exception exception) {
                dismissLoadingDialog();
            }
        };
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("费改通知");
        ivEmpty.setImageResource(R.drawable.message_empty_icon);
        tvEmpty.setText("暂无消息");
        feeChangeAdapter = new FeeChangeAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(feeChangeAdapter);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example with totalRecord 25 and pages of 10: after page 1, 10 < 25, so page 2 is
        // requested. After page 2, 20 < 25, so page 3 is requested. After page 3, 25 is not below
        // 25, and the footer switches to no more data.
        if (dataList.size() < totalRecord) {
            currentPage = currentPage + 1;
            requestFeeChanges();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Ends the load-more animation after a 1000 ms delay whether or not a request was sent; it
        // does not wait for the response.
        sRefreshLayout.finishLoadMore(1000);
    }

    // pull to refresh
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the callback clear dataList before adding the fresh page.
        // resetNoMoreData re-enables load-more after an earlier no-more-data state.
        currentPage = 1;
        requestFeeChanges();
        sRefreshLayout.resetNoMoreData();
        sRefreshLayout.finishRefresh(1000);
    }
}
