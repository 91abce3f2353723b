/*
 * Searches the current agent's POS statistics by keyword and shows the matching rows in a paged
 * list. Each edit of the search box resets to page 1 and calls loadData. The SmartRefreshLayout's
 * load-more gesture calls onLoadMore, which advances currentPage and calls loadData again. keyword
 * and currentPage are shared by the text watcher, the load-more path and the request callbacks,
 * which read them when the reply arrives. Replies replace the adapter's rows on page 1 and append
 * them on later pages, and the empty view appears only when page 1 comes back empty.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.AgencyJjStatistisAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.PosStatics;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Describe:代理商管理商户搜索页面
 */

public class AgencySearchActivity extends BaseActivity implements OnLoadMoreListener {


    /**
     * Created in initViews and filled by loadData's reply handler: setItems for page 1,
     * appendItems for any later page.
     */
    private AgencyJjStatistisAdapter adapter;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_agency)
    TextView tvAgency;
    @Bind(R.id.tv_merchant)
    TextView tvMerchant;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.srl)
    SmartRefreshLayout sRefreshLayout;

    /**
     * Trimmed search text, rewritten on every edit; loadData sends it as key, and the reply
     * handler compares it against the keyword the request was made with.
     */
    private String keyword;
    /**
     * 当前的页码数
     */
    private int currentPage = 1;
    private String tag = "AgencySearchActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_item);
        StatusBarUtils.setStatusBar(this, true, 1);
        // Binding must happen before initViews and initListeners, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    /*
    初始化数据
     */
    private void initViews() {
        ivEmpty.setImageResource(R.drawable.partner_empty_icon);
        tvEmpty.setText("暂无数据");
        tvAgency.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The llStatus spacer takes the status-bar height reported by MyApplication instead of a
        // fixed size.
        layoutParams.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(layoutParams);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AgencyJjStatistisAdapter(this);
        rv.setAdapter(adapter);
    }


    /*
    设置搜索框监听
     */
    private void initListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the box and trims it, so input made only of spaces counts as empty and
                // clears the list instead of searching.
                keyword = etContent.getText().toString().trim();
                currentPage = 1;
                // resetNoMoreData switches load-more back on after an earlier short or empty page
                // turned it off with finishLoadMoreWithNoMoreData.
                sRefreshLayout.resetNoMoreData();
//                关键字为空，不显示数据
                if (TextUtils.isEmpty(keyword)) {
                    rv.setVisibility(View.GONE);
                    // With no keyword, the list and the empty view are both hidden and no request
                    // is sent. Rows already in the adapter stay there until a later page-1 result
                    // replaces them.
                    llEmpty.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    loadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This activity is passed as the OnLoadMoreListener, and its onLoadMore override below loads the next
        // page.
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Requests page currentPage for the current keyword and agent. A failed load-more puts
     * currentPage back, and a reply for a keyword no longer in the box is dropped.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agentNo", MyApplication.getMerchantNo(this));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("key", keyword);
        // The keyword is captured at request time so the reply handler can compare it with the
        // field, which may have changed by the time the reply arrives.
        final String requestKeyword = keyword;
        // Page size is fixed at 10, and the short-page check in onResult uses the same 10, so the
        // two must change together.
        params.put("pageSize", String.valueOf(10));
        showLoading("");
        new BaseRequest(this, ApiConfig.posStatisticsUrl, params) {
            @Override
            public void onResult(String result, String resultCode, String resultMsg) throws JSONException {
                LogUtils.log(tag, result);
                AgencySearchActivity.this.dismissLoading();
                // A later edit has already asked for its own keyword.
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                Type type = new TypeToken<Result<PosStatics>>() {
                }.getType();
                Gson gson = new Gson();
                Result<PosStatics> serverResult = gson.fromJson(result, type);
                // Only a resultCode equal to ApiConfig.platformType counts as success. Otherwise
                // resultMsg is shown and the list and refresh layout stay as they were.
                if (ApiConfig.platformType.equals(resultCode)) {
                    // On success the rows sit at data.getData() inside the Result wrapper.
                    List<PosStatics.DataBean> posStaticList = serverResult.data.getData();
                    if (posStaticList == null || posStaticList.size() == 0) {
                        // An empty page 1 means there are no matches, so the empty view replaces
                        // the list. An empty later page only stops load-more and leaves the
                        // earlier rows on screen.
                        if (currentPage == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            // finishRefresh(1000) ends the refresh after a 1000 ms delay;
                            // finishLoadMore(1000) below does the same for later pages.
                            sRefreshLayout.finishRefresh(1000);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // A short page ends paging the same way an empty one does. For example, 7
                        // items on page 2 triggers finishLoadMoreWithNoMoreData() and the 7 are still appended.
                        if (posStaticList.size() < 10) {
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (currentPage == 1) {
                            sRefreshLayout.finishRefresh(1000);
                            // Page 1 replaces the adapter's rows, so results left from a previous
                            // keyword disappear; later pages append to them.
                            adapter.setItems(posStaticList);
                        } else {
                            sRefreshLayout.finishLoadMore(1000);
                            adapter.appendItems(posStaticList);
                        }
                    }
                } else {
                    ToastUtils.showShortToast(AgencySearchActivity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Exception error) {
                AgencySearchActivity.this.dismissLoadingOnError();
                // The page number decides which refresh-layout call reports the failure: finishRefresh(false)
                // on page 1, finishLoadMore(false) otherwise.
                if (currentPage == 1) {
                    sRefreshLayout.finishRefresh(false);
                } else {
                    // Undoing onLoadMore's increment makes the next load-more retry the same page.
                    // For example, a failed page 3 leaves currentPage at 2, and the retry asks for
                    // page 3 again.
                    currentPage--;
                    sRefreshLayout.finishLoadMore(false);
                }
            }
        };
    }


    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到本页面的静态方法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // No extras go on the intent; loadData reads the agent number from
        // MyApplication.getMerchantNo each time it runs.
        Intent starter = new Intent(context, AgencySearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before loading, so the request asks for the next page and its rows
        // go through appendItems.
        currentPage++;
        loadData();
    }
}
