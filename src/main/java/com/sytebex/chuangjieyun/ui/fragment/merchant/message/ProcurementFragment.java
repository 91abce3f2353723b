/*
 * Shows the merchant's procurement messages (type "2") as a list that can be pulled to refresh and
 * loads more pages at the bottom. requestMessages posts the page number, merchant number, a page
 * size of 10 and the type to the message list endpoint. Its callback replaces or extends dataList
 * and toggles the empty view. onRefresh restarts at page 1, and onLoadMore asks for the next page
 * while dataList holds fewer rows than totalRecord. The listeners and the asynchronous callbacks
 * share currentPage, dataList and totalRecord.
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
import com.sytebex.chuangjieyun.adapter.message.ProcurementAdapter;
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
 * 消息：公采消息
 */
public class ProcurementFragment extends BaseFragment implements OnRefreshLoadMoreListener {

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

    private ProcurementAdapter adapter;
    private List<String> names = new ArrayList<>();

    private int currentPage = 1;
    /**
     * Total reported by the last status "1" response. onLoadMore compares the number of loaded items
     * against it.
     */
    private int totalRecord;
    /**
     * This is sent as the "type" parameter, and it is the only request value that differs from the
     * other two message fragments.
     */
    private String type = "2";

    private String tag = "ProcurementFragment";
    private List<MessageBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * The first page is requested here once the adapter is attached, because the callback fills
     * that adapter.
     */
    @Override
    protected void initData() {
        super.initData();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ProcurementAdapter(activity);
        rv.setAdapter(adapter);

        srl.setOnRefreshLoadMoreListener(this);
        requestMessages();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivEmpty.setImageResource(R.drawable.message_empty_icon);
        tvEmpty.setText("暂无消息");
    }


    /**
     * 请求各种消息进行加载
     */
    private void requestMessages() {
        HashMap<String, String> param = new HashMap<>();
        param.put("currentPage", String.valueOf(currentPage));
        param.put("merNo", MyApplication.getMerchantNo(activity));
        param.put("pageSize", String.valueOf(10));
        param.put("type", type);

        showLoading("");
        new BaseRequest(activity, ApiConfig.messageListByTypeUrl, param) {

            @Override
            public void onResult(String response, String status, String msg) throws JSONException {

                LogUtils.log(tag, response);

                hideLoading();
                Type type = new TypeToken<Result<MessageBean>>() {
                }.getType();
                Result<MessageBean> result = new Gson().fromJson(response, type);
                // Only status "1" counts as success. A page-1 reply clears dataList first, so a
                // refresh replaces the list.
                if ("1".equals(status)) {
                    MessageBean messageBean = result.data;
                    totalRecord = messageBean.getTotalRecord();
                    List<MessageBean.DataBean> beans = messageBean.getData();
                    if (currentPage == 1) {
                        dataList.clear();
                    }
                    // A null or empty page shows the empty view and hides the list on any page
                    // number. Here an empty page does not mark the footer as having no more data.
                    if (beans != null && beans.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        dataList.addAll(beans);
                        adapter.setDataList(dataList);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (currentPage > 1) {
                    // currentPage never drops below 1. A refused first page therefore keeps the
                    // old rows.
                    currentPage--; // the refused page is asked for again by the next load-more
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                if (currentPage > 1) {
                    currentPage--; // the failed page is asked for again by the next load-more
                }
            }
        };
    }

    /**
     * The no-more-data state is cleared before page 1 is requested. The refresh animation ends
     * after 1000 ms, no matter when the reply arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        srl.resetNoMoreData();
        requestMessages();
        srl.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example with totalRecord 25 and pages of 10. After two pages dataList holds 20, so page
        // 3 is requested. Once it holds 25, the footer is marked as having no more data instead.
        if (dataList.size() < totalRecord) {
            currentPage++;
            requestMessages();
        } else {
            srl.finishLoadMoreWithNoMoreData();
        }
        srl.finishLoadMore(1000);
    }
}
