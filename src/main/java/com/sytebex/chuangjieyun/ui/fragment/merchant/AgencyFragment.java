/*
 * Shows a pull-to-refresh list of agency records, ten per page, for the current merchant number.
 * initData requests the page held in page and, on code "1", replaces the list for page 1 or
 * appends later pages, then switches between the list and an empty placeholder. onRefresh resets
 * to page 1, onLoadMore advances page only while fewer rows are held than the server's
 * totalRecord, and a failed later page moves page back. The first page is fetched from
 * onActivityCreated, so loadData has nothing to do.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.support.annotation.NonNull;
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
import com.sytebex.chuangjieyun.adapter.AgencyAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgencyBean;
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
import java.util.Map;

import org.json.JSONException;

public class AgencyFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private String tag = "AgencyFragment";
    /**
     * One-based page sent as currentPage; changed by onRefresh, onLoadMore and onFailure.
     */
    private int page = 1;

    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.rv)
    RecyclerView rv;
    private List<AgencyBean.DataBean> dataList = new ArrayList<>();
    private AgencyAdapter adapter;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Total count reported with the last successful page; onLoadMore compares it with
     * dataList.size().
     */
    private int totalRecord;

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_item;
    }

    @Override
    protected void initData() {
        super.initData();
        // Parameters are read at call time, so page must be updated before initData is called.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", page + "");
        params.put("pageSize", "10");
        params.put("merNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.AGENCY_LIST, params) {

            @Override
            public void onResult(String result, String code, String desc) throws JSONException {
                LogUtils.log(tag, result);
                Type baseResultEntityType = new TypeToken<Result<AgencyBean>>() {
                }.getType();
                Result<AgencyBean> agencyResult = new Gson().fromJson(result, baseResultEntityType);
                // The body is parsed before the code is checked; data is read only when the code
                // is "1".
                if (("1").equals(code)) {
                    AgencyBean data = agencyResult.data;
                    totalRecord = data.getTotalRecord();
                    List<AgencyBean.DataBean> list = data.getData();
                    // Page 1 replaces the rows, so a refresh does not duplicate them; later pages
                    // append.
                    if (page == 1) {
                        dataList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        dataList.addAll(list);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // adapter holds dataList itself, so only a change notification is needed;
                    // initView has created it before onActivityCreated triggers the first request.
                    adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (page > 1) {
                    page--; // the failed page is asked for again by the next load-more
                }
            }
        };
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        llTitle.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");

        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new AgencyAdapter(activity, R.layout.agency_item, dataList, 1);
        rv.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        initData();
        // Ends the refresh animation after 1000 ms, not when the request returns.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: totalRecord 25 with pages 1 and 2 loaded gives 20 rows, so page 3 is requested;
        // after it, 25 rows stop further loads with a toast.
        if (dataList.size() < totalRecord) {
            page++;
            initData();
        } else {
            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        sRefreshLayout.finishLoadMore(1000);
    }
}
