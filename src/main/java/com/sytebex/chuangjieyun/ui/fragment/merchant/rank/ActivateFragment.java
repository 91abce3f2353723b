/*
 * Shows a paged ranking for one month: the first three entries of page 1 fill the center, left and
 * right podium slots, and every later entry goes into a RecyclerView list. initView sets up the
 * list, sets the month to the current one, makes the first request and registers for month events.
 * Pull-to-refresh and a month event both go back to page 1 and request again, while load-more
 * moves to the next page. requestRankData posts the page, page size, merchant number and month,
 * and its callback fills the podium, the list or the empty view. Tapping a podium slot opens the
 * detail screen for the entry stored behind it.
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
import com.sytebex.chuangjieyun.adapter.RankAdapter;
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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ActivateFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Page to request, counted from 1. Refresh and a month change set it back to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int currentPage = 1;
    @Bind(R.id.rv)
    RecyclerView rv;
    private String logTag = "SplitFragment";
    private RankListAdapter rankAdapter;
    /**
     * Entries shown in the list under the podium, that is rank four onward. Page 1 clears it
     * before filling it.
     */
    private List<RankSplitBean.RankSplitData> dataList = new ArrayList<>();
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;

    /**
     * Month in yyyy-MM form. It is sent with "-01" appended and is passed on to the adapter and to
     * the detail screen.
     */
    private String month = "";
    /**
     * Total reported by the server. It is compared with the rows of the pages loaded so far to decide
     * whether another page is fetched.
     */
    private int totalRecord;
    private RankAdapter baseAdapter;

    /**
     * Passed to the RankListAdapter constructor when the adapter is built.
     */
    private int rankType = 1;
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
     * Entries behind the three podium slots, kept so that a tap on a slot can open that entry's
     * detail.
     */
    private RankSplitBean.RankSplitData leftData;
    private RankSplitBean.RankSplitData centerData;
    private RankSplitBean.RankSplitData rightData;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_split;
    }

    /**
     * Needs rankAdapter and month to be set first, because both are used in the request and in its
     * callback.
     */
    private void requestRankData() {
        showLoading("");
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", "10");
        map.put("parentNo", MyApplication.getMerchantNo(activity));
        // Turns the yyyy-MM month into the first day of that month.
        map.put("tranDate", month + "-01");
        new BaseRequest(activity, ApiConfig.posCountUrl, map) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                hideLoading();
                Type type = new TypeToken<Result<RankSplitBean>>() {
                }.getType();
                // The body is parsed before the code is checked, so it is parsed even for failed
                // codes.
                Result<RankSplitBean> rankResult = new Gson().fromJson(result, type);
                // Only the code "1" is treated as success.
                if ("1".equals(code)) {
                    RankSplitBean rankSplitBean = rankResult.data;
                    totalRecord = rankSplitBean.getTotalRecord();
                    List<RankSplitBean.RankSplitData> data = rankSplitBean.getData();
                    // A first page replaces everything, so the list is emptied before the new top
                    // entries arrive.
                    if (currentPage == 1) {
                        dataList.clear();
                        rankAdapter.setRankData(dataList, month);
                    }
                    if (data != null && data.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // A page with fewer than the 10 rows asked for must be the last, so
                        // load-more is turned off at once.
                        if (data.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (currentPage == 1) {
                            //设置排行
                            showRankList(data);
                        } else {
                            // Later pages have no podium part and are added to the list as they
                            // are.
                            rankAdapter.appendRankData(data, month);
                        }
                    } else if (currentPage == 1) {
                        //没有数据
                        rlCenter.setVisibility(View.INVISIBLE);
                        // With no entries on page 1, the podium slots become INVISIBLE and keep
                        // their space while the empty view shows.
                        rlLeft.setVisibility(View.INVISIBLE);
                        rlRight.setVisibility(View.INVISIBLE);
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // Runs after every successful reply, including an empty one, so the adapter
                    // redraws after any clear or append.
                    rankAdapter.notifyDataSetChanged();
                } else {
                    // A reply with another code shows the empty view but leaves the podium slots
                    // as they were.
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure stops the loading indicator; all views keep their current state.
                hideLoading();
                // A failed later page is given back, so the next load-more asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        };
    }

    /**
     * Puts rank 1 in the center, rank 2 on the left and rank 3 on the right. Slots without an
     * entry are made INVISIBLE. Only a page with more than three entries adds rows to the list:
     * ten rows give three podium entries and seven list rows.
     */
    private void showRankList(List<RankSplitBean.RankSplitData> data) {
        // Called only with a non-empty list, so data.get(0) always exists.
        if (data.size() == 1) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.INVISIBLE);
            rlRight.setVisibility(View.INVISIBLE);
            centerData = data.get(0);
            bindRankItem(centerData,ivCenter,tvNameCenter,tvNumCenter);
        } else if (data.size() == 2) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.INVISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData,ivCenter,tvNameCenter,tvNumCenter);

            leftData = data.get(1);
            bindRankItem(leftData,ivLeft,tvNameLeft,tvNumLeft);

        }else if(data.size() == 3) {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData,ivCenter,tvNameCenter,tvNumCenter);

            leftData = data.get(1);
            bindRankItem(leftData,ivLeft,tvNameLeft,tvNumLeft);

            rightData = data.get(2);
            bindRankItem(rightData,ivRight,tvNameRight,tvNumRight);
        }
        else {
            rlCenter.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);

            centerData = data.get(0);
            bindRankItem(centerData,ivCenter,tvNameCenter,tvNumCenter);

            leftData = data.get(1);
            bindRankItem(leftData,ivLeft,tvNameLeft,tvNumLeft);

            rightData = data.get(2);
            bindRankItem(rightData,ivRight,tvNameRight,tvNumRight);

            // The list starts at index 3 because indices 0 to 2 are already shown on the podium.
            for (int i = 3; i < data.size(); i++) {
                RankSplitBean.RankSplitData rankSplitData = data.get(i);
                dataList.add(rankSplitData);
            }
            rankAdapter.setRankData(dataList, month);
        }
    }

    /**
     * Fills one podium slot. An empty avatar shows the default icon, and an empty name shows
     * "---".
     */
    private void bindRankItem(RankSplitBean.RankSplitData rankData,CircleImageView imageView,TextView tvName,TextView tvNum) {
        String avatar = rankData.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            imageView.setImageResource(R.drawable.other_icon_default);
        }else {
            ImageLoader.loadImage(activity,avatar,imageView);
        }
        String agentName = rankData.getAgentName();
        if (TextUtils.isEmpty(agentName)) {
            tvName.setText("---");
        }else {
            tvName.setText(agentName);
        }
        // The monthly count is shown with the unit 台 appended.
        tvNum.setText(rankData.getActivateTerminalNumMon() + "台");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivEmpty.setImageResource(R.drawable.rank_empty_icon);
        tvEmpty.setText("暂无数据");

        // The adapter is created before the first request because the reply handler uses
        // rankAdapter.
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rankAdapter = new RankListAdapter(activity, rankType);
        rv.setAdapter(rankAdapter);

        // The default month is the current month in the yyyy-MM form that requests expect.
        month = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));

        requestRankData();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);

        //注册事件
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    //接收事件
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEvent(StringHolder data) {
        // The event's text becomes the month and gets "-01" appended, so it is expected in yyyy-MM
        // form. Paging and the no-more-data state restart so that the new month loads from its
        // first page.
        this.month = data.text;
        currentPage = 1;
        sRefreshLayout.resetNoMoreData();
        requestRankData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from page 1 and clears any earlier no-more-data state so that load-more works
        // again.
        currentPage = 1;
        sRefreshLayout.resetNoMoreData();
        requestRankData();
        // The refresh header closes after one second, whether or not the reply has arrived.
        sRefreshLayout.finishRefresh(1000);
    }

    /**
     * Asks for the next page only while the pages of 10 loaded so far hold fewer entries than totalRecord.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With totalRecord 25, page 1 gives 10 < 25 and loads page 2, page 2 gives 20 < 25 and
        // loads page 3, and page 3 gives 30, which turns load-more off.
        if (currentPage * 10 < totalRecord) {
            currentPage++;
            requestRankData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the load-more footer after one second in both branches.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rl_left, R.id.rl_center, R.id.rl_right})
    public void onClick(View view) {
        // The id of the tapped container picks which stored podium entry to open.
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
     * Passes the entry's avatar, agent number and name, together with the month.
     */
    private void openDetail(RankSplitBean.RankSplitData data) {
        Intent intent = new Intent(activity, RankDetailActivity.class);
        intent.putExtra("avatar",data.getAvatar());
        intent.putExtra("agentNo",data.getAgentNo());
        intent.putExtra("agentName",data.getAgentName());
        // Sends the month without the "-01" that requests add.
        intent.putExtra("tranDate", month);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销事件
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
