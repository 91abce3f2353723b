/*
 * Shows one agent's records with status "Y" as a paged list that supports pull-to-refresh and
 * load-more. The first request goes out from initView, and loadPageData sends each later one with
 * agentNo, currentPage, a page size of 10 and the status. The reply is parsed with Gson, and on
 * the platform success code it posts the total count on EventBus. Page 1 then replaces the
 * adapter's rows or shows the empty view, while later pages are appended. currentPage is shared by
 * the gesture callbacks and the reply handlers, and it is rolled back when a later page fails.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant.activate;

import android.os.Bundle;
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
import com.sytebex.chuangjieyun.adapter.ActivateAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.model.PosStaticsDetail;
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

/**
 * Registers itself with sRefreshLayout, so pull and pull-up gestures arrive at onRefresh and
 * onLoadMore.
 */
public class HasActivateFragment extends BaseFragment implements OnRefreshLoadMoreListener {

  @Bind(R.id.rv)
  RecyclerView rv;
  /**
   * One-based number of the page last requested. onLoadMore raises it, onRefresh resets it, and a
   * failed later page lowers it.
   */
  private int currentPage = 1;
  private ActivateAdapter adapter;
  @Bind(R.id.iv_empty)
  ImageView ivEmpty;
  @Bind(R.id.tv_empty)
  TextView tvEmpty;
  @Bind(R.id.ll_empty)
  LinearLayout llEmpty;
  @Bind(R.id.sRefreshLayout)
  SmartRefreshLayout sRefreshLayout;
  /**
   * Sent as the "status" parameter. NoActivateFragment sends "N" to the same endpoint.
   */
  private String status = "Y";
  private String agentNo;
  private String tag = "HasActivateFragment";

  public HasActivateFragment() {
  }

  /**
   * The only place agentNo is put into the arguments, so creating the fragment with the bare
   * constructor leaves getArguments() null and initView fails.
   */
  public static HasActivateFragment newInstance(String agentNo) {
    HasActivateFragment fragment = new HasActivateFragment();
    Bundle bundle = new Bundle();
    bundle.putString("agentNo", agentNo);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Left empty because the first page is requested from initView.
   */
  @Override
  protected void loadData() {}

  @Override
  protected void initView(View view) {
    super.initView(view);
    ivEmpty.setImageResource(R.drawable.partner_empty_icon);
    tvEmpty.setText("暂无数据");
    rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    adapter = new ActivateAdapter(activity, 0);
    rv.setAdapter(adapter);
    // Must be read before loadPageData, which puts agentNo into the request.
    agentNo = getArguments().getString("agentNo");
    loadPageData();
    // Set only after agentNo is read and page 1 is requested, so no gesture can start a request
    // before agentNo has a value.
    sRefreshLayout.setOnRefreshLoadMoreListener(this);
  }

  @Override
  protected int getLayoutId() {
    // This layout is shared with NoActivateFragment and must hold every id that the ViewBinder
    // requires.
    return R.layout.frament_agent_manager;
  }

  private void loadPageData() {
    HashMap<String, String> params = new HashMap<>();
    params.put("agentNo", agentNo);
    params.put("currentPage", String.valueOf(currentPage));
    // Must stay equal to the list.size() < 10 check in onResult.
    params.put("pageSize", String.valueOf(10));
    params.put("status", status);
    // Every reply and every failure calls hideLoading, so the indicator closes on each path.
    showLoading("");
    new BaseRequest(activity, ApiConfig.posStatisticsDetailUrl, params) {
      @Override
      public void onResult(String response, String code, String msg) throws JSONException {
        LogUtils.log(tag, response);
        hideLoading();
        // The TypeToken keeps the generic type, so Gson fills result.data as a PosStaticsDetail
        // and not as a bare map.
        Type type = new TypeToken<Result<PosStaticsDetail>>() {}.getType();
        Result<PosStaticsDetail> result = new Gson().fromJson(response, type);
        // Any other code leaves the list as it was and ends the refresh or load-more as failed.
        if (ApiConfig.platformType.equals(code)) {
          PosStaticsDetail data = result.data;
          List<PosStaticsDetail.DataBean> list = data.getData();
          // Publish the total record count of this list
          EventBus.getDefault()
              .post(new TabCount(1, data.getTotalRecord()));
          // An empty page 1 shows the empty view. An empty later page only stops load-more: for
          // example, with 20 records, page 3 comes back empty and pages 1–2 stay on screen.
          if (list == null || list.size() == 0) {
            if (currentPage == 1) {
              llEmpty.setVisibility(View.VISIBLE);
              rv.setVisibility(View.GONE);
              sRefreshLayout.finishRefresh(1000);
            }
            sRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            llEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // A short page is treated as the last one: with 23 records, page 3 holds 3 items, so
            // load-more is turned off.
            if (list.size() < 10) {
              sRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Page 1 replaces the rows so a refresh doesn't duplicate them, and later pages are
            // appended.
            if (currentPage == 1) {
              sRefreshLayout.finishRefresh(1000);
              adapter.setData(list);
            } else {
              sRefreshLayout.finishLoadMore(1000);
              adapter.addData(list);
            }
          }
        } else if (currentPage == 1) {
          sRefreshLayout.finishRefresh(false);
        } else {
          currentPage--; // the refused page is asked for again by the next load-more
          sRefreshLayout.finishLoadMore(false);
        }
      }

      @Override
      public void onFailure(Exception e) {
        hideLoading();
        // Page 1 stays at 1. A failed request for page 3 drops currentPage to 2, so the next
        // pull-up asks for 3 again.
        if (currentPage == 1) {
          sRefreshLayout.finishRefresh(false);
        } else {
          currentPage--; // the failed page is asked for again by the next load-more
          sRefreshLayout.finishLoadMore(false);
        }
      }
    };
  }

  // Load the next page
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before loadPageData so the request asks for the new page.
    currentPage += 1;
    loadPageData();
  }

  // Reload from the first page
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Reset before loadPageData so the request sends page 1 and the reply replaces the list.
    currentPage = 1;
    // Turns load-more back on after an earlier last page had disabled it; without this, page 2
    // could not be loaded after a refresh.
    sRefreshLayout.resetNoMoreData();
    loadPageData();
  }

}
