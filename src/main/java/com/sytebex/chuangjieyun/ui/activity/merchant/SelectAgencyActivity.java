/*
 * Shows a scrollable list of agencies with an alphabet index bar and sticky group headers, and
 * lets the user close it with the back button. onCreate binds the views, reads the "type" extra,
 * builds the list machinery in initViews and then requests the data. One list instance, agencies,
 * is shared by the adapter, the header decoration and the index bar. The response callback
 * therefore refills that list in place and then tells all three to refresh. A success code shows
 * either the list or the empty view, and any other code shows the empty view.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.SelectAgencyAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgencyData;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.DensityUtils;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 选择代理商
 */
public class SelectAgencyActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * The adapter, decoration and index bar all hold this same instance. Replacing it instead of
     * clearing and refilling it would leave them showing stale rows.
     */
    private List<AgencyData> agencies = new ArrayList<>();
    private String tag = "SelectAgencyActivity";
    private SelectAgencyAdapter agencyAdapter;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
    /**
     * Taken from the "type" extra, where a missing extra gives 0. The value 0 requests
     * agencyListUrl, and any other value, for example 1, requests otherAgencyListUrl.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_agency_item);
        // Binding must follow setContentView, because it looks up views in the layout that was
        // just set.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initViews();
        // Runs after initViews because the response callback uses agencyAdapter, indexBar and
        // indexDecoration, which initViews creates.
        loadAgencies();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("选择代理");
        ivEmpty.setImageResource(R.drawable.bill);
        tvEmpty.setText("暂无数据");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        agencyAdapter = new SelectAgencyAdapter(this,R.layout.agency_view, agencies,SelectAgencyActivity.this);
        rv.setAdapter(agencyAdapter);
        indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, agencies);
        indexDecoration.setColorTitleBg(this.getResources().getColor(R.color.viewbg));
        indexDecoration.setColorTitleFont(this.getResources().getColor(R.color.G1));
        // Header height and font size are given in dp and converted to pixels for the current
        // screen density.
        indexDecoration.setmTitleHeight(DensityUtils.dpToPx(getApplicationContext(),20.0F));
        indexDecoration.setTitleFontSize(DensityUtils.dpToPx(getApplicationContext(),15.0F));
        rv.addItemDecoration(indexDecoration);
        // The index bar reports touches through tvSideBarHint and scrolls the list through the
        // same layout manager as rv.
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(false).setmLayoutManager(layoutManager);

    }

    private void loadAgencies() {
        HashMap<String, String> map = new HashMap<>();
        // The merchant number is the only request parameter.
        map.put("merNo", MyApplication.getMerchantNo(getApplicationContext()));
        // This anonymous BaseRequest is constructed and not kept. onResult and onFailure below are
        // the only handlers of the reply.
        new BaseRequest(getApplicationContext(), type == 0 ? ApiConfig.agencyListUrl : ApiConfig.otherAgencyListUrl, map) {
            @Override
            public void onResult(String data, String code, String msg) throws JSONException {
                LogUtils.log(tag, data);
                Type resultType = new TypeToken<Result<List<AgencyData>>>() {
                }.getType();
                // Result is parsed with the generic type so that its data field becomes a list of
                // AgencyData. The raw Result reference then needs the cast below.
                Result result = new Gson().fromJson(data, resultType);

                // Only the code "1" counts as success. On any other value the list is left
                // untouched and just hidden behind the empty view.
                if ("1".equals(code)) {
                    List<AgencyData> agencyDatas = (List<AgencyData>) result.data;
                    // A null data field counts as size 0, so it takes the empty branch.
                    int size = agencyDatas == null ? 0 : agencyDatas.size();
                    // The list is cleared before refilling, so a second response replaces the rows
                    // and does not add to them.
                    if (null != agencies && agencies.size() > 0) {
                        agencies.clear();
                    }
                    if (null != agencyDatas && size > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        agencies.addAll(agencyDatas);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // The adapter, index bar and decoration are refreshed only after the shared
                    // list has been changed, so all three read the same contents.
                    agencyAdapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(agencies).invalidate();
                    indexDecoration.setmDatas(agencies);
                }else{
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Exception error) {
            }
        };
    }



    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back id is bound to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
