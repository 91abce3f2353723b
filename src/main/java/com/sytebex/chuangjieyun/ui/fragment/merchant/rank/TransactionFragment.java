/*
 * Shows a ranking for one month as a top-three podium plus a paged list. fetchData sends the page
 * number, a page size of 10, the merchant number and the month to the trade-list endpoint. On the
 * first page it fills the center, left and right slots and hands any further rows to the
 * RecyclerView adapter; later pages are appended to the adapter. currentPage, totalRecord and
 * month are shared by pull-to-refresh, load-more and the EventBus month event. Each of these
 * resets or advances the page and then calls fetchData again. initView must create the adapter
 * before the first fetch, because the response handler uses it.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.rank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.RankListAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.RankSplitBean;
import com.sytebex.chuangjieyun.model.RankSplitBean.RankSplitData;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model2.StringHolder;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankDetailActivity;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class TransactionFragment extends BaseFragment implements OnRefreshLoadMoreListener {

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
     * 1-based page index sent to the server; reset to 1 on refresh or month change and raised by
     * onLoadMore.
     */
    private int currentPage = 1;
    /**
     * Row total reported by the last successful response; onLoadMore compares it with currentPage
     * * 10.
     */
    private int totalRecord;
    private String tag = "SplitFragment";
    /**
     * Rows from the first page beyond the top three; cleared whenever page 1 arrives and then
     * given to the adapter.
     */
    private List<RankSplitData> extraList = new ArrayList<>();
    private RankListAdapter adapter;
    /**
     * Month in "yyyy-MM" form; fetchData appends "-01" to it, and openDetail passes it on
     * unchanged.
     */
    private String month = "";
    /**
     * Passed to the RankListAdapter constructor only.
     */
    private int rankType = 0;

    //前三个用户
    @Bind(R.id.iv_left)
    CircleImageView ivLeft;
    @Bind(R.id.tv_name_left)
    TextView tvNameLeft;
    @Bind(R.id.tv_num_left)
    TextView tvNumLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.iv_center)
    CircleImageView ivCenter;
    @Bind(R.id.tv_name_center)
    TextView tvNameCenter;
    @Bind(R.id.tv_num_center)
    TextView tvNumCenter;
    @Bind(R.id.rl_center)
    RelativeLayout rlCenter;
    @Bind(R.id.iv_right)
    CircleImageView ivRight;
    @Bind(R.id.tv_name_right)
    TextView tvNameRight;
    @Bind(R.id.tv_num_right)
    TextView tvNumRight;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_split;
    }

    /**
     * The loading indicator is shown here and hidden in both onResult and onFailure. The response
     * is parsed into Result<RankSplitBean> before the code is checked, but result.data is read
     * only when the code is "1".
     */
    private void fetchData() {
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", 10 + "");
        params.put("parentNo", MyApplication.getMerchantNo(activity));
        params.put("tranDate", month + "-01");
        new BaseRequest(activity, ApiConfig.tradeListUrl, params) {
            @Override
            public void onResult(String response, String code, String msg) throws JSONException {
                LogUtils.log(tag, response);
                hideLoading();
                Type type = new TypeToken<Result<RankSplitBean>>() {
                }.getType();
                Result<RankSplitBean> result = new Gson().fromJson(response, type);
                if ("1".equals(code)) {
                    RankSplitBean splitBean = result.data;
                    totalRecord = splitBean.getTotalRecord();
                    List<RankSplitData> list = splitBean.getData();
                    // Resetting to an empty list before the rows are shown keeps rows from an
                    // earlier month or refresh out of the new list.
                    if (currentPage == 1) {
                        extraList.clear();
                        adapter.setRankData(extraList, month);
                    }
                    if (list != null && list.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // A page with fewer rows than the 10 requested calls sRefreshLayout.finishLoadMoreWithNoMoreData().
                        // Keep this threshold in step with pageSize.
                        if (list.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 feeds the podium through showRankList; later pages go straight to
                        // the adapter with no podium rows removed.
                        if (currentPage == 1) {
                            showRankList(list);
                        } else {
                            adapter.appendRankData(list, month);
                        }
                    } else if (currentPage == 1) {
                        // A null or empty first page also hides all three top slots. An empty later
                        // page keeps what earlier pages show.
                        rlCenter.setVisibility(View.INVISIBLE);
                        rlLeft.setVisibility(View.INVISIBLE);
                        rlRight.setVisibility(View.INVISIBLE);
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                } else {
                    // A response code other than "1" shows the empty view and hides the list but
                    // leaves the top slots as they were.
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception error) {
                hideLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        };
    }

    /**
     * Rows are in rank order: index 0 goes to the center slot, 1 to the left and 2 to the right.
     * Slots with no row become INVISIBLE, not GONE, so the podium keeps its layout. For example, a
     * 5-row page fills all three slots and adds rows 3 and 4 to extraList. With three rows or
     * fewer, the adapter keeps the empty list set in fetchData.
     */
    private void showRankList(List<RankSplitData> list) {
        if (list.size() == 1) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.INVISIBLE);
            rlRight.setVisibility(View.INVISIBLE);
            // centerData, leftData and rightData are what onClick opens; a slot hidden here keeps
            // any value from an earlier first page.
            centerData = list.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);
        } else if (list.size() == 2) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.INVISIBLE);
            centerData = list.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);
            leftData = list.get(1);
            bindRankItem(leftData, ivLeft, tvNameLeft, tvNumLeft);
        } else if (list.size() == 3) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);
            centerData = list.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);
            leftData = list.get(1);
            bindRankItem(leftData, ivLeft, tvNameLeft, tvNumLeft);
            rightData = list.get(2);
            bindRankItem(rightData, ivRight, tvNameRight, tvNumRight);
        } else {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);
            centerData = list.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);
            leftData = list.get(1);
            bindRankItem(leftData, ivLeft, tvNameLeft, tvNumLeft);
            rightData = list.get(2);
            bindRankItem(rightData, ivRight, tvNameRight, tvNumRight);
            for (int i = 3; i < list.size(); i++) {
                extraList.add(list.get(i));
            }
            adapter.setRankData(extraList, month);
        }
    }

    /**
     * An empty avatar falls back to a default drawable and an empty name shows "---". An empty
     * amount leaves tvAmount unchanged.
     */
    private void bindRankItem(RankSplitData data, CircleImageView ivCircle, TextView tvName, TextView tvAmount) {
        String headImg = data.getAvatar();
        if (TextUtils.isEmpty(headImg)) {
            ivCircle.setImageResource(R.drawable.other_icon_default);
        } else {
            ImageLoader.loadImage(activity, headImg, ivCircle);
        }
        String merchantName = data.getAgentName();
        if (TextUtils.isEmpty(merchantName)) {
            tvName.setText("---");
        } else {
            tvName.setText(merchantName);
        }
        String transactionAmount = data.getSumAmountMonth();
        if (!TextUtils.isEmpty(transactionAmount)) {
            // Amounts under 10000 are shown in 元. Otherwise the amount is divided by 10000 and
            // shown in 万元, so "12345.6" becomes 1.23456 passed to formatTwoDecimals.
            final double amount = Double.parseDouble(transactionAmount);
            if (amount < 10000) {
                tvAmount.setText(MyApplication.formatTwoDecimals(amount) + "元");
            } else {
                tvAmount.setText(MyApplication.formatTwoDecimals(amount / 10000) + "万元");
            }
        }
    }

    /**
     * The adapter is created before fetchData, and month is set from the current date so the first
     * request asks for the current month. The refresh listener and the EventBus registration
     * follow the first fetch.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        ivEmpty.setImageResource(R.drawable.rank_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RankListAdapter(activity, rankType);
        rv.setAdapter(adapter);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        month = sdf.format(new Date(System.currentTimeMillis()));
        fetchData();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it changes views. event.text replaces month and is expected
     * in "yyyy-MM" form. The page and the no-more-data state are reset so the new month loads from
     * its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEvent(StringHolder event) {
        this.month = event.text;
        currentPage = 1;
        sRefreshLayout.resetNoMoreData();
        fetchData();
    }

    /**
     * Left empty: the first load comes from initView.
     */
    @Override
    protected void loadData() {

    }

    /**
     * resetNoMoreData re-enables load-more after an earlier end-of-data. finishRefresh(1000) ends
     * the refresh animation after one second, whether or not the response has arrived.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        sRefreshLayout.resetNoMoreData();
        fetchData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Another page is requested only while the pages of 10 loaded so far hold fewer rows than
        // totalRecord from the last response. Otherwise sRefreshLayout.finishLoadMoreWithNoMoreData() is called.
        if (currentPage * 10 < totalRecord) {
            currentPage++;
            fetchData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The load-more animation is closed after one second in both branches, separately from the
        // response.
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Rows shown in the three top slots; set only by showRankList and read by onClick.
     */
    private RankSplitData leftData, centerData, rightData;

    @OnClick({R.id.rl_left, R.id.rl_center, R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                openDetail(leftData);
                break;
            case R.id.rl_center:
                openDetail(centerData);
                break;
            case R.id.rl_right:
                openDetail(rightData);
                break;
        }
    }

    /**
     * Sends the row's avatar, agent number and name, plus the displayed month as "tranDate", to
     * RankDetailActivity.
     */
    private void openDetail(RankSplitData data) {
        Intent intent = new Intent(activity, RankDetailActivity.class);
        intent.putExtra("avatar", data.getAvatar());
        intent.putExtra("agentNo", data.getAgentNo());
        intent.putExtra("agentName", data.getAgentName());
        intent.putExtra("tranDate", month);
        startActivity(intent);
    }

    /**
     * Stops month events from reaching this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with EventBus.getDefault().register(this) in initView.
        EventBus.getDefault().unregister(this);
    }
}
