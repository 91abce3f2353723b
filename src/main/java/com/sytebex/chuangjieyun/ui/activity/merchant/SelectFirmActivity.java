/*
 * Lists manufacturers with an alphabet index bar and sticky group headers, using the same layout
 * as the agency screen. onCreate binds the views, builds the adapter and decorations in initViews,
 * and then requests the firm list. The list instance firms is shared by the adapter, the
 * decoration and the index bar. The response handler refills that list in place and refreshes all
 * three. start opens the screen from any Context and passes no extras.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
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
import com.sytebex.chuangjieyun.adapter.SelectFirmAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.model.FirmData;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.DensityUtils;
import com.sytebex.chuangjieyun.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 选择厂商
 */
public class SelectFirmActivity extends BaseActivity {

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
     * The adapter, decoration and index bar keep a reference to this instance, so it is only
     * cleared and refilled and never reassigned.
     */
    private List<FirmData> firms = new ArrayList<>();
    private String tag = "SelectFirmActivity";
    private SelectFirmAdapter firmAdapter;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the agency screen's layout, so it must contain the ids that the binder
        // requires.
        setContentView(R.layout.select_agency_item);
        ButterKnife.bind(this);
        initViews();
        // Called last because the response handler relies on firmAdapter, indexBar and
        // indexDecoration, which initViews creates.
        loadFirms();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("选择厂商");
        ivEmpty.setImageResource(R.drawable.bill);
        tvEmpty.setText("暂无数据");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // The adapter gets the shared firms list and the activity itself.
        firmAdapter = new SelectFirmAdapter(this,R.layout.firm_view, firms,this);
        rv.setAdapter(firmAdapter);
        indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, firms);
        indexDecoration.setColorTitleBg(this.getResources().getColor(R.color.viewbg));
        indexDecoration.setColorTitleFont(this.getResources().getColor(R.color.G1));
        // Sizes are in dp and converted to pixels, for example 20 dp for the header height.
        indexDecoration.setmTitleHeight(DensityUtils.dpToPx(getApplicationContext(),20.0F));
        indexDecoration.setTitleFontSize(DensityUtils.dpToPx(getApplicationContext(),15.0F));
        rv.addItemDecoration(indexDecoration);
        // The pressed letter is shown in tvSideBarHint, and jumps go through the same layout
        // manager that rv uses.
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(false).setmLayoutManager(layoutManager);

    }

    /**
     * 启动
     * @param context
     */
    public static void start(Context context) {
        // No flags or extras are added, so the request that loadFirms sends takes no input.
        Intent intent = new Intent(context, SelectFirmActivity.class);

        context.startActivity(intent);
    }
    private void loadFirms( ) {
        // The request is sent without parameters. The anonymous BaseRequest is not stored, and its
        // callbacks below handle the reply.
        new BaseRequest(getApplicationContext(), ApiConfig.firmListUrl) {
            @Override
            public void onResult(String data, String code, String msg) throws JSONException {
                LogUtils.log(tag, data);
                Type resultType = new TypeToken<Result<List<FirmData>>>() {
                }.getType();
                // The generic TypeToken makes Gson build the data field as a List of FirmData,
                // which the raw Result then exposes as Object.
                Result result = new Gson().fromJson(data, resultType);

                // Only the code "1" counts as success. Otherwise the previous rows stay in the
                // list and the empty view covers them.
                if ("1".equals(code)) {
                    List<FirmData> firmDatas = (List<FirmData>) result.data;
                    // A null list is treated as size 0 and so shows the empty view.
                    int size = firmDatas == null ? 0 : firmDatas.size();
                    // Clearing first means a repeated load replaces the rows rather than appending
                    // to them.
                    if (null != firms && firms.size() > 0) {
                        firms.clear();
                    }
                    if (null != firmDatas && size > 0) {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        firms.addAll(firmDatas);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    // All three consumers of firms are refreshed after the list changes.
                    firmAdapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(firms).invalidate();
                    indexDecoration.setmDatas(firms);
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
        // The back id is the only one routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
