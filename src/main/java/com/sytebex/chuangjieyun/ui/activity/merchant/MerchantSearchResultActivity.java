/*
 * Shows a merchant search screen. Each edit to the search box trims the text, resets paging and
 * asks the server for the first page, and a pull for more asks for the next page. loadMerchants
 * builds the request from the shared fields merchantName, pageNo and direct. Its callback drops
 * replies whose name or page no longer match, then fills or extends the list, or shows the empty
 * view. The direct filter comes from the int passed to start, which travels in the intent's flags
 * and is read once in initViews.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.MyMerchantAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.MyMerchant;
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

import org.json.JSONException;

/**
 * Searches merchants by name, filtered by the direct flag chosen at launch. Results load ten rows
 * per page: page 1 on each text change, later pages from onLoadMore.
 */
public class MerchantSearchResultActivity extends BaseActivity implements OnLoadMoreListener
{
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
    SmartRefreshLayout srl;

    /**
     * Holds the rows shown: page 1 replaces its contents, and later pages append to them.
     */
    private MyMerchantAdapter merchantAdapter;
    /**
     * Page index sent as currentPage, starting at 1. A text change resets it to 1, and each call
     * to onLoadMore raises it by one.
     */
    private int pageNo = 1;
    /**
     * Log tag under which the raw response text is written.
     */
    private String tag = "MerchantSearchResultActivity";
    /**
     * Direct filter sent with each request: "Y" for flags 0, "N" for flags 1, and left empty for
     * any other value.
     */
    private String direct = "";
    private int flags;
    /**
     * Trimmed search text, sent as merchantName; each reply is also checked against it before
     * being shown.
     */
    private String merchantName = "";

    private Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_item);
        StatusBarUtils.setStatusBar(this, true, 1);
        // Binding must follow setContentView and come before initViews, which reads the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        initListeners();

    }

    private void initViews()
    {

        ivEmpty.setImageResource(R.drawable.bill);
        tvEmpty.setText("暂无数据");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // llStatus becomes a spacer exactly as tall as the status bar.
        layoutParams.height = MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(layoutParams);

        launchIntent = getIntent();
        // start stores its flags argument in the intent flags, so this reads back the value passed
        // there.
        flags = launchIntent.getFlags();
        if (flags == 0)
        {
            tvAgency.setText("直属");
            direct = "Y";
        }
        else if (flags == 1)
        {
            tvAgency.setText("非直属");
            direct = "N";
        }

        //商户列表
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        merchantAdapter = new MyMerchantAdapter(this);
        rv.setAdapter(merchantAdapter);
    }

    private void initListeners()
    {
        etContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the whole box and trims it, so an edit that only adds or removes
                // surrounding spaces still sends a new page-1 request for the same name.
                merchantName = etContent.getText().toString().trim();
                pageNo = 1;
                // Clears a no-more-data state left over from the previous query, so load-more
                // works again for the new text.
                srl.resetNoMoreData();
                // Blank or all-space text sends no request and hides both the list and the empty
                // view.
                if (TextUtils.isEmpty(merchantName))
                {
                    rv.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                }
                else
                {
                    rv.setVisibility(View.VISIBLE);
                    loadMerchants();
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        srl.setOnLoadMoreListener(this);
    }

    private void loadMerchants()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("agentNo", MyApplication.getMerchantNo(this));
        params.put("currentPage", String.valueOf(pageNo));
        // The size of 10 matches the check in onResult: a full page of 10 leaves load-more on, and
        // fewer rows end it.
        params.put("pageSize", String.valueOf(10));
        params.put("merchantName", merchantName);
        params.put("direct", direct);
        // Name and page are captured now so the reply can be compared with whatever the fields
        // hold when it arrives.
        final String requestName = merchantName;
        final int requestPage = pageNo;
        new BaseRequest(this, ApiConfig.effectiveMerchantUrl, params)
        {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException
            {
                LogUtils.log(tag, result);
                MerchantSearchResultActivity.this.hideLoading();
                // A reply for text or a page no longer current is dropped: a later request
                // has asked for what is shown now.
                if (!requestName.equals(merchantName) || requestPage != pageNo)
                {
                    return;
                }
                Type type = new TypeToken<Result<MyMerchant>>()
                {
                }.getType();
                Result<MyMerchant> myMerchantResult = new Gson().fromJson(result, type);
                // The response is handled only when code equals the configured value.
                // Otherwise all views are left as they were.
                if (ApiConfig.platformType.equals(code))
                {
                    // Example: page 1 returns 10 rows, so the adapter is replaced and more can
                    // load; page 2 then returns 4, so they are appended and the footer reports no
                    // more data.
                    List<MyMerchant.DataBean> datas = myMerchantResult.data.getData();

                    if (datas != null && datas.size() != 0)
                    {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // Ends the load-more footer after a delay of 1000 ms.
                        srl.finishLoadMore(1000);
                        if (pageNo == 1)
                        {
                            merchantAdapter.replaceMerchants(datas);
                        }
                        else
                        {
                            merchantAdapter.appendMerchants(datas);
                        }
                        if (datas.size() < 10)
                        {
                            srl.finishLoadMoreWithNoMoreData();
                        }
                    }
                    else
                    {
                        // An empty first page shows the empty view; an empty later page keeps the
                        // rows already shown and only ends loading.
                        if (pageNo == 1)
                        {
                            llEmpty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }
                        srl.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(Exception error)
            {
                MerchantSearchResultActivity.this.hideLoading();
                // A failed next page is asked for again on the next pull.
                if (pageNo > 1)
                {
                    pageNo--;
                }
                // Marks the load as failed without setting no-more-data, so a later pull can try
                // again.
                srl.finishLoadMore(false);
            }
        };

    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The cancel text closes the screen; its click arrives through the listener bound to
            // tv_cancel.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * flags selects the filter: 0 for direct merchants, 1 for non-direct ones; any other value
     * sends an empty filter.
     */
    public static void start(Context context, int flags)
    {
        Intent starter = new Intent(context, MerchantSearchResultActivity.class);
        starter.setFlags(flags);
        context.startActivity(starter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        // Raised before the request so that loadMerchants sends the next page; with page 1 shown,
        // this asks for page 2.
        pageNo++;
        loadMerchants();
    }
}
