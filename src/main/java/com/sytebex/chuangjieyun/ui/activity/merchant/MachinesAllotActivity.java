/*
 * Lists the machines of one product held by the current agent, one page at a time, lets the user
 * tick machines, and submits their transfer to a chosen agent. onCreate binds the views, builds
 * the adapter, reads the product passed by start and loads page 1. Refresh and load-more reset or
 * advance currentPage and reuse loadMachines. Item clicks keep adapter.checkedStates and
 * selectedMachines in step, and tvSelectCount shows the selection size. The agent picked in
 * SelectAgencyActivity comes back through onActivityResult and fills the fields that submitAllot
 * sends.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.MachinesAllotAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AllotBean;
import com.sytebex.chuangjieyun.model.MachinesAllot;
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
 * 机具调拨页面
 */

public class MachinesAllotActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.right)
    RelativeLayout right;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.tv_select_count)
    TextView tvSelectCount;
    @Bind(R.id.tv_agency)
    TextView tvAgency;
    @Bind(R.id.tv_sum_count)
    TextView tvSumCount;
    @Bind(R.id.rlv)
    RecyclerView rlv;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Product passed in by start; its id scopes the list request, and its logo and name go into
     * the transfer request.
     */
    private StockInquiryBean.DataBean dataBean;

    private MachinesAllotAdapter adapter;
    private String logTag = "MachinesAllotActivity";
    /**
     * Holds only the rows of the most recent page, not the whole list; onLoadMore uses it to
     * decide whether to ask for another page.
     */
    private List<String> machines;
    /**
     * Item strings the user has ticked; emptied whenever page 1 is reloaded.
     */
    private List<String> selectedMachines = new ArrayList<>();
    /**
     * Set, together with agencyName and agencyMobile, only in onActivityResult; all three stay
     * null until an agent is picked.
     */
    private String agencyMerchantNo;
    private String agencyName;
    private String agencyMobile;
    /**
     * One-based page number sent with each list request; the page size is fixed at 10.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machines_allot);
        ButterKnife.bind(this);
        // initView runs before the first load so the adapter exists when the list callback uses
        // it.
        initView();
        // Must be read before loadMachines, whose request body calls dataBean.getId().
        dataBean = (StockInquiryBean.DataBean) getIntent().getSerializableExtra("dataBean");
        loadMachines();
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Posts the agent number, product id, page size 10 and currentPage, then fills the list from
     * the response: page 1 replaces the adapter's items, later pages are appended.
     */
    private void loadMachines() {
        HashMap<String, String> body = new HashMap<>();
        body.put("agenNo", MyApplication.getMerchantNo(MachinesAllotActivity.this));
        body.put("productId", dataBean.getId());
        body.put("pageSize", String.valueOf(10));
        body.put("currentPage", String.valueOf(currentPage));
        showLoading("");
        new BaseRequest(this, ApiConfig.ALLOT_MACHINE_LIST, body) {

            @Override
            public void onResult(String result, String state, String msg) throws
                    JSONException {
                LogUtils.log(logTag, result);
                dismissLoading();
                Type type = new TypeToken<Result<MachinesAllot>>() {
                }.getType();
                Result<MachinesAllot> serverResult = new Gson().fromJson(result, type);
                // Only state "1" updates the list; any other state just hides the loading
                // indicator and leaves the list as it was.
                if ("1".equals(state)) {
                    MachinesAllot data = serverResult.data;
                    // For example, after page 3 arrives, machines holds only page 3's rows.
                    machines = data.getData();
                    tvSumCount.setText(String.valueOf(data.getTotalRecord()));
                    // A fresh first page replaces the adapter's items, so the selection list and
                    // the counter go back to zero with it.
                    if (currentPage == 1) {
                        adapter.setItems(machines);
                        selectedMachines.clear();
                        tvSelectCount.setText("0");
                    } else
                        adapter.addItems(machines);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request only hides the loading indicator.
                dismissLoading();
            }
        };
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("机具调拨");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MachinesAllotAdapter(this);
        rlv.setAdapter(adapter);
        // Tapping a row flips its checked state, redraws that row and adds or removes its string;
        // tapping position 2 twice moves the count from 0 to 1 and back to 0.
        adapter.setOnItemClickListener(new MachinesAllotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<String> items = adapter.getItems();
                // checkedStates is keyed by adapter position, so the toggle reads and writes the
                // state of the tapped row.
                if (!adapter.checkedStates.get(position)) {
                    adapter.checkedStates.put(position, true);
                    adapter.notifyItemChanged(position);
                    selectedMachines.add(items.get(position));
                } else {
                    adapter.checkedStates.put(position, false);
                    adapter.notifyItemChanged(position);
                    // Removal is by string equality and takes out the first matching entry.
                    selectedMachines.remove(items.get(position));
                }
                tvSelectCount.setText(String.valueOf(selectedMachines.size()));
            }

        });
    }

    /**
     * The product travels as a Serializable extra under the key "dataBean", which onCreate reads
     * back with getSerializableExtra.
     */
    public static void start(Context context, StockInquiryBean.DataBean dataBean) {
        Intent starter = new Intent(context, MachinesAllotActivity.class);
        starter.putExtra("dataBean", dataBean);
        context.startActivity(starter);
    }

    @OnClick({R.id.back, R.id.tv_agency, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_agency:
                //跳转代理商选择页面
                Intent intent = new Intent(this, SelectAgencyActivity.class);
                intent.putExtra("type", 1);
                // Request code 1 is the one onActivityResult checks for; type 1 is passed to the
                // selection page.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_commit:
                submitAllot();
                break;
        }
    }

    /**
     * Checks that an agent is chosen and at least one machine is ticked, then posts the transfer
     * as JSON and closes the page when the server reports success.
     */
    private void submitAllot() {

        // An agent counts as chosen only once onActivityResult has replaced the label's
        // placeholder text with the agent's name.
        if (tvAgency.getText().toString().equals("选择代理商")) {
            ToastUtils.showShortToast(this, "请选择代理商!");
            return;
        }
        if (selectedMachines.size() == 0) {
            ToastUtils.showShortToast(this, "请至少选择一台机器!");
            return;
        }

        // Arguments follow the AllotBean constructor: receiving agent name and number, product
        // logo, agent mobile, current merchant number, product name and the ticked items.
        AllotBean bean = new AllotBean(agencyName, agencyMerchantNo, dataBean.getLogo(),
                agencyMobile, MyApplication.getMerchantNo(MachinesAllotActivity.this),
                dataBean.getName(), selectedMachines);
        showLoading("");
        String content = new Gson().toJson(bean);
        new BaseRequest(this, ApiConfig.MACHINE_ALLOT, content) {

            @Override
            public void onResult(String result, String state, String msg) throws
                    JSONException {
                LogUtils.log(logTag, result);
                dismissLoading();
                // On state "1" the page shows a success toast and finishes; otherwise the server's
                // msg is shown and the selection is kept.
                if ("1".equals(state)) {
                    ToastUtils.showShortToast(MachinesAllotActivity.this, "调拨成功!");
                    finish();
                } else
                    ToastUtils.showShortToast(MachinesAllotActivity.this, msg);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
            }
        };


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 1 and result code 1 are required, so a selection page that returns any
        // other result code leaves the previous agent in place.
        if (requestCode==1&&resultCode==1){
            agencyName = data.getStringExtra("name");
            agencyMerchantNo = data.getStringExtra("merchantNo");
            agencyMobile = data.getStringExtra("mobileNo");

            tvAgency.setText(agencyName);
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more animation is ended after a one-second delay, whatever the request's
        // outcome.
        sRefreshLayout.finishLoadMore(1000);
        // For example, with 25 machines, pages 1 to 3 return 10, 10 and 5 rows; page 3 is not
        // empty, so page 4 is still requested. If that page comes back empty, the next pull shows
        // the no-more-data toast.
        if (machines != null && machines.size() > 0) {
            currentPage++;
            loadMachines();
        } else
            Toast.makeText(MachinesAllotActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the callback replace the list and clear the selection instead
        // of appending.
        currentPage = 1;
        loadMachines();
        sRefreshLayout.finishRefresh(1000);

    }
}
