/*
 * Shows the current merchant's stock as a paged list that reloads on pull-to-refresh and grows on
 * pull-up. Page 1 is fetched on every onResume and on refresh. onLoadMore advances pageNum and
 * fetches the next page only while the rows held are fewer than the server's totalRecord. Each
 * successful response replaces dataList on page 1 or appends to it otherwise, and the adapter
 * built over that same list is told to redraw. The back button closes the screen and the top-right
 * text opens AllotDetailsActivity.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.StockAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.StockInquiryBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Paged stock list for the current merchant. It implements OnRefreshLoadMoreListener so the refresh layout can call back
 * into onRefresh and onLoadMore below.
 */
public class StockInquiryActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @Bind(R.id.back)
    ImageView back;                 //返回按钮
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rightText)
    TextView rightText;             //调拨明细
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.right)
    RelativeLayout right;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.v_line)
    View vLine;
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
     * Built once in initView over dataList itself, so what the list displays is whatever dataList
     * holds when notifyDataSetChanged is called.
     */
    private StockAdapter adapter;
    /**
     * 1-based page sent as currentPage; onResume and onRefresh reset it to 1, onLoadMore raises
     * it, and onFailure lowers it again.
     */
    private int pageNum = 1;          //页数
    private String TAG = "StockInquiryActivity";
    private List<StockInquiryBean.DataBean> dataList = new ArrayList<>();
    /**
     * Total row count across all pages, reported by the server. onLoadMore compares dataList.size() against
     * it to decide whether another page exists.
     */
    private int totalRecord;          //总记录数;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_item);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first creation: it reloads from page 1.
        pageNum = 1;
        loadData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("库存查询");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("调拨明细");
        ivEmpty.setImageResource(R.drawable.kucun_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockAdapter(this, R.layout.stock_item, dataList);
        rv.setAdapter(adapter);
        // Registers this activity as the layout's listener, which routes calls to onRefresh and onLoadMore.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Requests page pageNum with a fixed page size of 10 for the merchant number held by
     * MyApplication; the outcome arrives only through the onFailure and onResult overrides of the
     * BaseRequest created below.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", pageNum + "");
        params.put("merchantNo", MyApplication.getMerchantNo(getApplicationContext()));
        params.put("pageSize", "10");
        params.put("productName", "");
        params.put("termModel", "");
        LogUtils.log(TAG, MyApplication.getMerchantNo(getApplicationContext()));
        new BaseRequest(getApplicationContext(), ApiConfig.getProRepUrl, params) {
            @Override
            public void onFailure(Exception e) {
                // A failed next page is asked for again on the next pull.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResult(String result, String resultCode, String resultInfo) throws JSONException {
                LogUtils.log(TAG, result);
                Type type = new TypeToken<Result<StockInquiryBean>>() {
                }.getType();
                // The response is parsed before the result code is checked; serverResult.data is
                // read only on the success branch.
                Result<StockInquiryBean> serverResult = new Gson().fromJson(result, type);
                // A result code of "1" is treated as success; any other code hides the list and
                // shows the empty view without touching dataList.
                if ("1".equals(resultCode)) {
                    StockInquiryBean stockInquiryBean = serverResult.data;
                    totalRecord = stockInquiryBean.getTotalRecord();

                    List<StockInquiryBean.DataBean> data = stockInquiryBean.getData();
                    int size = data != null ? data.size() : 0;
                    // Clearing only for page 1 makes a refresh replace the rows while later pages
                    // append: with 25 total rows, pages 1, 2 and 3 leave 10, 20 and 25 rows in
                    // dataList.
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    // A null or empty page shows the empty view instead of the list; rows already
                    // in dataList are kept.
                    if (data != null && size > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        dataList.addAll(data);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * finishRefresh(1000) ends the refresh indicator after one second, whether or not the request
     * has answered yet.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalRecord 25 and 20 rows held, 20 < 25, so page 3 is requested; once 25 rows are
        // held the toast is shown instead. totalRecord stays 0 until the first successful
        // response, so nothing loads before that.
        if (dataList.size() < totalRecord) {
            pageNum++;
            loadData();
        } else {
            //所有数据加载完成
            Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // The load-more indicator is ended after one second on both branches.
        sRefreshLayout.finishLoadMore(1000);
    }

    @OnClick({R.id.back, R.id.rightText})
    public void onClick(View view) {
        // Handles the two views that the view binder attaches click listeners to.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightText:
                AllotDetailsActivity.start(this);
                break;
        }
    }
}
