/*
 * Shows a month's ranking of agents ordered by the sumSplitMonth amount. The first three rows of
 * page one fill a center/left/right podium, and the remaining rows, plus later pages, go to a
 * RecyclerView adapter. loadRankData posts currentPage, a page size of 10, the merchant number and
 * tranDate with "-01" appended. Its callback either resets and refills the podium and list for
 * page one, or appends a later page. currentPage, totalRecord and tranDate are shared state:
 * initView sets the current month and loads page one, pull-to-refresh and StringHolder events
 * reset to page one, and load-more advances only while rows remain. Tapping a podium slot opens
 * RankDetailActivity for that slot's row.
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

/**
 * 收益排行->分润收益
 */

public class SplitFragment extends BaseFragment implements OnRefreshLoadMoreListener {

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

    /**
     * One-based page number sent to the server; onLoadMore raises it, and onFailure lowers it
     * again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Total row count reported by the server, compared in onLoadMore against currentPage * 10.
     */
    private int totalRecord;
    private String logTag = "SplitFragment";

    /**
     * Podium rows set by showSplitData and read by onClick; a slot hidden because the result was
     * smaller keeps whatever row it last held.
     */
    private RankSplitBean.RankSplitData leftData, centerData, rightData;

    /**
     * Rows from the fourth onward of page one, handed to the adapter through setRankData.
     */
    private List<RankSplitBean.RankSplitData> dataList = new ArrayList<>();

    private RankListAdapter rankAdapter;
    /**
     * Month in yyyy-MM form, sent with "-01" appended; stays empty until initView fills it.
     */
    private String tranDate="";
    private int viewType=2;

    /**
     * Left empty; the first load is started from initView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_split;
    }


    private void loadRankData() {
        // Both onResult and onFailure call hideLoading, so the indicator closes on either outcome.
        showLoading("");
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        // This 10 must match the data.size() < 10 check in onResult and the currentPage * 10 test
        // in onLoadMore.
        map.put("pageSize", "10");
        map.put("parentNo", MyApplication.getMerchantNo(activity));
        map.put("tranDate", tranDate+"-01");
        // Creating the anonymous BaseRequest issues the call; the outcome arrives in onResult or
        // onFailure.
        new BaseRequest(activity, ApiConfig.splitUrl, map) {
            @Override
            public void onResult(String json, String code, String message) throws JSONException {
                LogUtils.log(logTag, json);
                hideLoading();
                Type type = new TypeToken<Result<RankSplitBean>>() {
                }.getType();
                // The JSON is parsed before the code is checked, but its data is read only when
                // the code is "1".
                Result<RankSplitBean> result = new Gson().fromJson(json, type);
                if ("1".equals(code)) {
                    RankSplitBean resultData = result.data;
                    // totalRecord is read later by onLoadMore() to decide whether another page is
                    // requested.
                    totalRecord = resultData.getTotalRecord();
                    List<RankSplitBean.RankSplitData> data = resultData.getData();

                    // Reloading page one empties the shared list first, so rows from an earlier
                    // month or page do not stay in the list.
                    if (currentPage == 1) {
                        dataList.clear();
                        rankAdapter.setRankData(dataList, tranDate);
                    }

                    if (data != null && data.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // A short page ends paging at once; for example, 7 rows on page 2 switch
                        // load-more to no-more-data.
                        if (data.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (currentPage == 1) {
                            // Only page one is split across the podium; later pages are appended
                            // whole to the list.
                            showSplitData(data);
                        } else {
                            rankAdapter.appendRankData(data,tranDate);
                        }
                    } else if (currentPage == 1) {
                        // An empty first page hides all three podium slots along with the list. An
                        // empty later page keeps what earlier pages show.
                        rlCenter.setVisibility(View.INVISIBLE);
                        rlLeft.setVisibility(View.INVISIBLE);
                        rlRight.setVisibility(View.INVISIBLE);
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // Runs after both the first-page and append paths, so the list redraws once
                    // per successful response.
                    rankAdapter.notifyDataSetChanged();

                } else {
                    // A code other than "1" shows the empty state but leaves the podium as it was.
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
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

    /**
     * Rank one goes to the center, rank two to the left and rank three to the right. Slots with no
     * row become INVISIBLE, which keeps the layout's spacing. The caller never passes an empty
     * list. With 12 rows, three fill the podium and nine are added to dataList.
     */
    private void showSplitData(List<RankSplitBean.RankSplitData> data) {
        if (data.size() == 1) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.INVISIBLE);
            rlRight.setVisibility(View.INVISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);
        } else if (data.size() == 2) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.INVISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);

            leftData = data.get(1);
            bindRankItem(leftData, ivLeft, tvNameLeft, tvNumLeft);
        } else if (data.size() == 3) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);

            leftData = data.get(1);
            bindRankItem(leftData, ivLeft, tvNameLeft, tvNumLeft);

            rightData = data.get(2);
            bindRankItem(rightData, ivRight, tvNameRight, tvNumRight);
        } else {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData, ivCenter, tvNameCenter, tvNumCenter);

            leftData = data.get(1);
            bindRankItem(leftData, ivLeft, tvNameLeft, tvNumLeft);

            rightData = data.get(2);
            bindRankItem(rightData, ivRight, tvNameRight, tvNumRight);

            for (int i = 3; i < data.size(); i++) {
                dataList.add(data.get(i));
            }
            // Reached only with more than three rows; for one to three rows the adapter keeps the
            // empty list set earlier in onResult.
            rankAdapter.setRankData(dataList,tranDate);

        }
    }

    /**
     * Fills one podium slot: a default icon when the avatar is empty, "---" when the name is
     * empty, and the amount in 元 or 万元.
     */
    private void bindRankItem(RankSplitBean.RankSplitData data, CircleImageView ivHead, TextView tvName, TextView tvNum) {
        String avatar = data.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            ivHead.setImageResource(R.drawable.other_icon_default);
        } else {
            ImageLoader.loadImage(activity, avatar, ivHead);
        }
        String agentName = data.getAgentName();
        if (TextUtils.isEmpty(agentName)) {
            tvName.setText("---");
        } else {
            tvName.setText(agentName);
        }
        String sumSplitMonth = data.getSumSplitMonth();
        // When the amount is empty, tvNum keeps whatever text it had before.
        if (!TextUtils.isEmpty(sumSplitMonth)) {
            float income = Float.parseFloat(sumSplitMonth);
            // For example, 12345.6 is at least 10000, so 1.23456 is formatted and given the 万元
            // suffix, while 9999 keeps 元.
            if (income < 10000) {
                tvNum.setText(MyApplication.formatTwoDecimals(income) + "元");
            } else {
                tvNum.setText(MyApplication.formatTwoDecimals(income / 10000) + "万元");
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivEmpty.setImageResource(R.drawable.rank_empty_icon);
        tvEmpty.setText("暂无数据");
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before loadRankData, because onResult calls it on every
        // successful response.
        rankAdapter = new RankListAdapter(activity,viewType);
        rv.setAdapter(rankAdapter);

        // Uses the device clock and default locale to produce the current month as yyyy-MM.
        tranDate=new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
        loadRankData();

        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Balanced by unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * A StringHolder event switches the month to its text, which is sent with "-01" appended like
     * the initial value. It then restarts paging from page one and clears the no-more-data flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEvent(StringHolder entity) {
        tranDate=entity.text;
        currentPage = 1;
        sRefreshLayout.resetNoMoreData();
        loadRankData();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        sRefreshLayout.resetNoMoreData();
        loadRankData();
        // Ends the refresh animation after one second, whether or not the request has completed by
        // then.
        sRefreshLayout.finishRefresh(1000);
    }

    /**
     * A further page is requested only while the pages of 10 loaded so far hold fewer rows than
     * the server's totalRecord.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // For example, with totalRecord 25, page 2 covers 20 rows, so page 3 is requested; on page
        // 3, 30 is not below 25, so paging stops.
        if (currentPage * 10 < totalRecord) {
            currentPage++;
            loadRankData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Called on both branches, so the load-more indicator always closes after one second.
        sRefreshLayout.finishLoadMore(1000);
    }

    @OnClick({R.id.rl_left, R.id.rl_center, R.id.rl_right})
    public void onClick(View view) {
        // Ids other than the three podium containers do nothing.
        switch (view.getId()) {
            case R.id.rl_left:
                openRankDetail(leftData);
                break;
            case R.id.rl_center:
                openRankDetail(centerData);
                break;
            case R.id.rl_right:
                openRankDetail(rightData);
                break;
        }
    }

    /**
     * Passes the row's avatar, agentNo and agentName, together with the month currently shown, to
     * the detail screen.
     */
    private void openRankDetail(RankSplitBean.RankSplitData data) {
        Intent intent = new Intent(activity, RankDetailActivity.class);
        intent.putExtra("avatar", data.getAvatar());
        intent.putExtra("agentNo", data.getAgentNo());
        intent.putExtra("agentName", data.getAgentName());
        intent.putExtra("tranDate", tranDate);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
