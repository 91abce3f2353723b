/*
 * Shows a paged list of messages for the current merchant, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. loadData() fetches the first page. onRefresh() and onLoadMore()
 * set currentPage and then call loadWithdrawList(), whose reply handler parses the JSON with Gson,
 * adds the rows to dataList and hands that list to the adapter. currentPage, totalRecord and
 * dataList are shared between the listener callbacks and the reply handler, so the page must be
 * set before each request is sent.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.message;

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
import com.sytebex.chuangjieyun.adapter.message.WithdrawDepositAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.MessageBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 提现通知
 */

public class WithdrawDepositFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.srl)
    SmartRefreshLayout srl;

    private WithdrawDepositAdapter adapter;

    private List<String> items = new ArrayList<>();
    /**
     * Pages start at 1. onRefresh() resets this to 1, and onLoadMore() raises it only while fewer rows than
     * totalRecord are loaded.
     */
    private int currentPage = 1;
    /**
     * Sent unchanged as the type parameter of every request.
     */
    private String type = "3";
    private String tag = WithdrawDepositFragment.class.getSimpleName();
    /**
     * Taken from the latest successful reply. With 23 records and 20 loaded, onLoadMore() requests page 3.
     */
    private int totalRecord;
    /**
     * Holds all rows loaded so far across pages. It is cleared when page 1 replies and then grows
     * with each later page, and its size is compared with totalRecord in onLoadMore().
     */
    private List<MessageBean.DataBean> dataList = new ArrayList<>();


    @Override
    protected void loadData() {
        loadWithdrawList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivEmpty.setImageResource(R.drawable.message_empty_icon);
        tvEmpty.setText("暂无消息");
    }

    @Override
    protected void initData() {
        super.initData();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WithdrawDepositAdapter(activity);
        rv.setAdapter(adapter);
        // This fragment receives both the pull-down callback and the pull-up callback.
        srl.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 根据type来加载不同的消息类型
     */
    private void loadWithdrawList() {

        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("merNo", MyApplication.getMerchantNo(activity));
        // pageSize stays 10, so 23 records take pages 1, 2 and 3, and the last of these holds 3
        // rows.
        map.put("pageSize", String.valueOf(10));
        map.put("type", type);

        showLoading("");
        new BaseRequest(activity, ApiConfig.messageListByTypeUrl, map) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, response);
                hideLoading();

                Type t = new TypeToken<Result<MessageBean>>() {
                }.getType();
                // The body is parsed before the code is checked, so a reply with any code other
                // than "1" is parsed and then ignored, which leaves the list and the footer as
                // they were.
                Result<MessageBean> result = new Gson().fromJson(response, t);
                if ("1".equals(code)) {
                    MessageBean data = result.data;
                    // Saved even when the page is empty, so onLoadMore() always compares against
                    // the newest total.
                    totalRecord = data.getTotalRecord();
                    List<MessageBean.DataBean> beanList = data.getData();
                    // A first-page reply replaces the list instead of extending it; this is how a
                    // refresh discards old rows.
                    if (currentPage == 1) {
                        dataList.clear();
                    }

                    if (beanList != null) {
                        // An empty page on page 1 swaps the list for the empty panel. On a later
                        // page the rows already shown stay. In both cases the footer is told that
                        // no more data remains.
                        if (beanList.size() == 0) {
                            if (currentPage == 1) {
                                llEmpty.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                            srl.finishLoadMoreWithNoMoreData();
                        } else {
                            rv.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            dataList.addAll(beanList);
                            // dataList is passed again after every page, and the redraw comes from
                            // notifyDataSetChanged() below.
                            adapter.setDataList(dataList);
                        }

                    } else {
                        // A null list is shown as empty on any page, and it does not mark the
                        // footer as having no more data.
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // Runs for every reply with code "1", including the empty and null cases.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Exception e) {
                // The list is left as it was; a failed load-more page is asked for again by the
                // next one.
                hideLoading();
                // Page 1 is never lowered, so currentPage stays at 1 or above.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        };

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply clear dataList before it adds rows.
        currentPage = 1;
        loadWithdrawList();

        // Both calls run right after the request is sent, not when the reply arrives.
        // resetNoMoreData() undoes an earlier no-more-data state, and finishRefresh(1000) ends the
        // pull animation after a fixed delay.
        srl.resetNoMoreData();
        srl.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalRecord 10 and 10 rows loaded, no request is made and the footer shows that no
        // more data remains.
        if (dataList.size() < totalRecord) {
            currentPage++;
            loadWithdrawList();
        } else {
            srl.finishLoadMoreWithNoMoreData();
        }
        // Closes the load-more footer after a delay whichever branch ran, without waiting for the
        // reply.
        srl.finishLoadMore(1000);
    }
}
