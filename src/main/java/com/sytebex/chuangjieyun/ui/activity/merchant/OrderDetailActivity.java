/*
 * Shows one order: the order passed in through the intent fills the goods list and the totals,
 * then a request fetches that order's logistics record for the carrier logo, name, waybill number
 * and tracking list. start is the entry point; it packs the order into the "dataBean" extra that
 * onCreate reads back. Views are bound in onCreate before anything touches them. loadLogistics
 * runs only when an order was received, because it reads the order id from dataBean. The progress
 * shown before the request is dismissed in both the result and the failure callback.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.LogisticsAdapter;
import com.sytebex.chuangjieyun.adapter.OrderItemAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.LogisticsBean;
import com.sytebex.chuangjieyun.model.OrderBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.view.SpaceItemDecoration;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.info)
    TextView info;

    @Bind(R.id.rlv)
    RecyclerView rlv;

    @Bind(R.id.rlv_goods)
    RecyclerView rlvGoods;

    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @Bind(R.id.tv_carriage)
    TextView tvCarriage;

    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;

    /**
     * The order being shown, read from the intent. It stays null when the activity is opened
     * without the "dataBean" extra, and then the goods list, totals and logistics are never
     * filled.
     */
    private OrderBean.DataBean dataBean;

    private OrderItemAdapter itemAdapter;

    private LogisticsAdapter logisticsAdapter;

    private String TAG = "OrderDetailActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding has to follow setContentView, since views are looked up in the inflated layout.
        // It has to precede initViews, which uses back and info.
        ButterKnife.bind(this);
        initViews();
        dataBean = (OrderBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Without an order nothing below runs, and the screen shows only the title and the back
        // button.
        if (dataBean!=null){
            rlvGoods.setLayoutManager(new LinearLayoutManager(this));
            rlvGoods.addItemDecoration(new SpaceItemDecoration(10));
            itemAdapter = new OrderItemAdapter(this,dataBean.getItemList(),dataBean.getOrderNo());
            rlvGoods.setAdapter(itemAdapter);
            // The count text wraps the quantity, so a quantity of 3 gives "共3件商品 合计:".
            tvGoodsCount.setText("共"+dataBean.getQuantity()+"件商品 合计:");
            // The amount is formatted by MyApplication.formatTwoDecimals before the "¥" prefix is
            // added.
            tvSumPrice.setText("¥"+ MyApplication.formatTwoDecimals(dataBean.getAmount()));
            loadLogistics();
        }
    }

    private void loadLogistics() {
        showProgress("");
        HashMap<String,String> map = new HashMap<>();
        // The request sends the stored merchant number and the order id as a string. The id comes
        // from dataBean, which is why this method is only reached when an order exists.
        map.put("merNo", MyApplication.getMerchantNo(OrderDetailActivity.this));
        map.put("orderId",String.valueOf(dataBean.getOrderId()));
        new BaseRequest(this, ApiConfig.getOrderLogisticsUrl,map) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(TAG, result);
                dismissProgress();
                // The anonymous TypeToken subclass keeps the generic Result<LogisticsBean> type,
                // so Gson fills bean.data as a LogisticsBean rather than as a plain map.
                Type dataType = new TypeToken<Result<LogisticsBean>>() {}.getType();
                Gson gson = new Gson();
                Result<LogisticsBean> bean = gson.fromJson(result, dataType);
                // The body is parsed before the code is checked. Only code "1" fills the logistics
                // views; any other code leaves them as laid out and shows no message.
                if ("1".equals(code)) {
                    rlv.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                    LogisticsBean logisticsBean = bean.data;
                    ImageLoader.loadImage(OrderDetailActivity.this,logisticsBean.getLogo(),ivIcon);
                    tvName.setText(logisticsBean.getComName());
                    tvNumber.setText("运单号: "+logisticsBean.getExpressNo());
                    List<LogisticsBean.LogisticsData> beans = logisticsBean.getArray();
                    // A null tracking array leaves rlv with a layout manager but no adapter, so
                    // that list stays empty.
                    if (beans!=null){
                        logisticsAdapter = new LogisticsAdapter(OrderDetailActivity.this,beans);
                        rlv.setAdapter(logisticsAdapter);
                    }
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failed request only removes the progress indicator; the logistics section
                // keeps its layout defaults.
                dismissProgress();
            }
        };
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("订单详情");

    }


    /**
     * The order travels as a Serializable extra under "dataBean", the same key onCreate reads.
     */
    public static void start(Context context,OrderBean.DataBean dataBean) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("dataBean",dataBean);
        context.startActivity(starter);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back id is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
