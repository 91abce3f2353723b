/*
 * A merchant reviews the products chosen on the previous screen, enters a recipient, region and
 * street address, and submits them all as one order. onCreate keeps only the products from the
 * intent list that have a non-zero count, shows them and computes the total. A separate request
 * for the stored shop address pre-fills the form and builds the region picker, so the picker does
 * nothing until that request answers. Submitting checks the fields in order, posts the order as
 * JSON, and on success broadcasts OrderCommittedEvent and closes the screen.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.ProductAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model2.OrderCommittedEvent;
import com.sytebex.chuangjieyun.model.CommitOrder;
import com.sytebex.chuangjieyun.model.ProductBean;
import com.sytebex.chuangjieyun.model.ReceiveAddressBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.ShoppingBean;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ApplyActivity extends BaseActivity {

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
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;
    private String logTag = ApplyActivity.class.getSimpleName();
    /**
     * Receives the cart entries appended by loadShoppingList.
     */
    private List<ShoppingBean.ShoppingData> shoppingList = new ArrayList<ShoppingBean.ShoppingData>();
    private ProductAdapter productAdapter;
    /**
     * Full list passed in through start(); only its entries with a non-zero count reach
     * selectedList.
     */
    private List<ProductBean.ProductData> productList;

    /**
     * Sum of count times price over selectedList, sent as the order amount; updateTotalPrice adds
     * to it without resetting, so it must run only once.
     */
    private double totalAmount;
    private List<CommitOrder.CommitOrderData> commitOrderList = new ArrayList<CommitOrder.CommitOrderData>();
    /**
     * Latest stored-address answer; null when the response carried no data.
     */
    private ReceiveAddressBean receiveAddress;

    /**
     * Created in showReceiveAddress and left null until the address request answers, which
     * showCityPicker checks before use.
     */
    private CityPickerView cityPicker;
    private CityConfig cityConfig;
    /**
     * Products with a non-zero count; the same list backs the adapter and becomes the order's item
     * list.
     */
    private List<ProductBean.ProductData> selectedList = new ArrayList<ProductBean.ProductData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_item);
        // Must follow setContentView so the @Bind fields resolve; initView uses back and info
        // right away.
        ButterKnife.bind(this);
        initView();
        initListeners();
        loadShoppingList();

        // Reads back the list that start() stored under the same "dataList" key.
        productList = (List<ProductBean.ProductData>) getIntent().getSerializableExtra("dataList");
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // only products with a non-zero count are part of the application
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getCount() != 0) {
                ProductBean.ProductData productData = productList.get(i);
                // Because selectedList later becomes the order's item list, its entries get
                // productId and quantity copied from id and count; for example, id 7 with count 2
                // gives productId 7 and quantity 2.
                productData.setProductId(productData.getId());
                productData.setQuantity(productData.getCount());
                selectedList.add(productList.get(i));
            }
        }
        // Built only after selectedList is filled, so the list shows the final selection.
        productAdapter = new ProductAdapter(ApplyActivity.this, R.layout.commit_item, selectedList, 1);
        rv.setAdapter(productAdapter);
        updateTotalPrice();
    }

    /**
     * Walks selectedList once, adding count times price to totalAmount and building one
     * CommitOrderData per product; for example, counts 2 and 1 at prices 10.5 and 4 give 25.0,
     * shown after a ¥ sign through formatTwoDecimals.
     */
    private void updateTotalPrice() {
        for (int i = 0; i < selectedList.size(); i++) {
            totalAmount += (selectedList.get(i).getCount() * selectedList.get(i).getPrice());
            CommitOrder.CommitOrderData commitOrderData = new CommitOrder.CommitOrderData();
            // The product id goes into CommitOrderData as a string, while the quantity stays
            // numeric.
            commitOrderData.setProductId(String.valueOf(selectedList.get(i).getId()));
            commitOrderData.setQuantity(selectedList.get(i).getCount());
            commitOrderList.add(commitOrderData);
        }
        tvSumPrice.setText("¥" + MyApplication.formatTwoDecimals(totalAmount));
    }

    /**
     * Builds the city picker in both branches, so it exists after any answer, even one without a
     * stored address; with an address it also fills region and street and preselects that
     * province, city and district.
     */
    private void showReceiveAddress(Result<ReceiveAddressBean> result) {
        receiveAddress = result.data;
        cityPicker = new CityPickerView();
        cityPicker.init(this);
        if (receiveAddress != null) {
            tvCity.setText(receiveAddress.getRegion());
            etAddress.setText(result.data.getAddress());
            // region is stored as "province-city-district"
            final String[] split = receiveAddress.getRegion().split("-");
            // For example, region A-B-C preselects province A, city B and district C; the wheel
            // shows five rows, each using the item_city layout.
            cityConfig = new CityConfig.Builder().visibleItemsCount(5)
                    .province(split[0])
                    .city(split[1])
                    .district(split[2])
                    .setCustomItemLayout(R.layout.item_city)
                    .setCustomItemTextViewId(R.id.item_city_name_tv)
                    .setLineHeigh(1)
                    .build();
        } else {
            cityConfig = new CityConfig.Builder().visibleItemsCount(5)
                    .setCustomItemLayout(R.layout.item_city)
                    .setCustomItemTextViewId(R.id.item_city_name_tv)
                    .setLineHeigh(1).build();
        }

        cityPicker.setConfig(cityConfig);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        // Sets the title-bar text, then starts the address request so the form can be pre-filled.
        info.setText("提交申请");
        loadReceiveAddress();
    }

    private void loadReceiveAddress() {
        // The loading indicator is dismissed in both onResult and onFailure.
        showLoading("");
        HashMap params = new HashMap<>();
        // The address is looked up by merchant number under the key merNo, while the cart request
        // uses merchantNo.
        params.put("merNo", MyApplication.getMerchantNo(this));
        new BaseRequest(this, ApiConfig.shopAddressGetUrl, params) {
            @Override
            public void onResult(String data, String status, String message) throws JSONException {
                ApplyActivity.this.dismissLoading();
                Type type = new TypeToken<Result<ReceiveAddressBean>>() {
                }.getType();
                Result<ReceiveAddressBean> result = new Gson().fromJson(data, type);
                // Name and mobile are filled only on success with an address; address and region
                // are left to showReceiveAddress, which checks data for null.
                if ("1".equals(status) && result.data != null) {
                    etName.setText(result.data.getAcceptName());
                    etPhone.setText(result.data.getMobile());
                }
                // Called whatever the status, so the picker is built even on a non-success answer;
                // on onFailure it is not, and the picker stays null.
                showReceiveAddress(result);
            }

            @Override
            public void onFailure(Exception e) {
                ApplyActivity.this.dismissLoading();
            }
        };
    }

    /**
     * Fetches the merchant's cart, appends its entries to shoppingList and asks the adapter to
     * redraw; failures are ignored, and a status other than "1" or an empty cart changes nothing.
     */
    private void loadShoppingList() {
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("merchantNo", MyApplication.getMerchantNo(this));
        new BaseRequest(this, ApiConfig.getShoppingCartProsUrl, jsonParams) {
            @Override
            public void onResult(String data, String status, String message) throws JSONException {
                LogUtils.log(logTag, data);
                Type type = new TypeToken<Result<ShoppingBean>>() {
                }.getType();
                Result<ShoppingBean> result = new Gson().fromJson(data, type);
                if ("1".equals(status)) {
                    ShoppingBean shoppingBean = result.data;
                    if (shoppingBean != null && shoppingBean.getData().size() > 0) {
                        shoppingList.addAll(shoppingBean.getData());
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    private void initListeners() {
    }

    /**
     * Entry point for callers; the list is cast to Serializable for putExtra, so its runtime type
     * must be serializable.
     */
    public static void start(Context context, List<ProductBean.ProductData> list) {
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra("dataList", (Serializable) list);
        context.startActivity(intent);
    }


    /**
     * Reached both through the annotation and through the binder's listeners; the switch
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.tv_city, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.tv_submit:
                submitApply();
                break;
        }
    }

    private void showCityPicker() {
        // the picker is only created once the address request has answered
        if (cityPicker == null) {
            return;
        }
        // The listener is replaced on every open; a selection writes province-city-district into
        // tvCity, the same dash-separated form showReceiveAddress splits, and cancel leaves the
        // text unchanged.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                tvCity.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * Checks the fields in a fixed order (name, phone present, phone format, region, address) and
     * shows a tip only on the first one that fails, so each tap gives at most one message.
     */
    private void submitApply() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Region is not trimmed; it holds either the stored region or a picker selection.
        String region = tvCity.getText().toString();
        if (name == null || TextUtils.isEmpty(name)) {
            TipUtils.showTip(this, etName, "请输入收件人姓名");
        } else if (phone == null || TextUtils.isEmpty(phone)) {
            TipUtils.showTip(this, etPhone, "请输入手机号码");
        } else if (!MaskUtils.isPhoneNumber(phone)) {
            TipUtils.showTip(this, etPhone, "手机号码格式不正确");
        } else if (region.isEmpty()) {
            TipUtils.showTip(this, tvCity, "请选择城市");
        } else if (address == null || TextUtils.isEmpty(address)) {
            TipUtils.showTip(this, etAddress, "请输入详细地址");
        } else {
            CommitOrder commitOrder = new CommitOrder();
            commitOrder.setAcceptMobile(phone);
            commitOrder.setAcceptName(name);
            commitOrder.setAddress(address);
            // totalAmount was computed once in onCreate from the same selectedList sent as items.
            commitOrder.setAmount(totalAmount);
            commitOrder.setMerchantNo(MyApplication.getMerchantNo(this));
            commitOrder.setRegion(region);
            // The items sent are the ProductData objects themselves, which carry the productId and
            // quantity set in onCreate.
            commitOrder.setItemList(selectedList);
            Gson gson = new Gson();
            String json = gson.toJson(commitOrder);
            showLoading("");
            // The body is the JSON string, whereas the other two requests pass a parameter map.
            new BaseRequest(this, ApiConfig.orderConfirmUrl, json) {
                @Override
                public void onResult(String data, String status, String message) throws JSONException {
                    ApplyActivity.this.dismissLoading();
                    if ("1".equals(status)) {
                        // Posted before finish() so subscribers can react to the new order.
                        EventBus.getDefault().post(new OrderCommittedEvent());
                        Toast.makeText(ApplyActivity.this, "提交申请成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Shows the server's message when the status is not "1"; a network failure
                        // only hides the loading indicator.
                        Toast.makeText(ApplyActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    ApplyActivity.this.dismissLoading();
                }
            };
        }
    }
}
