/*
 * Lets the user pick an agency, pick one of that agency's products, and submit a new activation
 * reward amount for that product. The agency row starts SelectAgencyActivity with request code 1,
 * and onActivityResult stores merchantNo and calls loadProducts. loadProducts refills productList,
 * preselects its first product into productId, termModel and the hint, and enables the amount
 * field. The type row opens a popup over productList whose Done button copies the product at
 * selectedPosition. Confirm sends amount, merchantNo, productId and termModel as JSON, so all four
 * steps share those strings and the list.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.ProductAgencyAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.model.ModifyAmountParamBean;
import com.sytebex.chuangjieyun.model.ProductAgencyBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.ScreenUtils2;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.sytebex.chuangjieyun.utils.TipUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ModifyAmountActivity extends BaseActivity {

    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_agency)
    TextView tvAgency;
    @Bind(R.id.iv_agency)
    ImageView ivAgency;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    private String logTag = "ModifyAmountActivity";
    /**
     * merchantNo comes from the agency pick, and productId and termModel from the chosen product;
     * all three go into the submitted bean.
     */
    private String merchantNo, termModel, productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_amount_item);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("激活奖励金额修改");
        // The amount field stays disabled until loadProducts finds at least one product, so until
        // then confirm only shows the enter-amount tip.
        etAmount.setEnabled(false);
    }

    @OnClick({R.id.back, R.id.iv_agency, R.id.tv_agency, R.id.ll_type, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_agency:
            case R.id.tv_agency:
                // The picker's reply comes back in onActivityResult under request code 1.
                Intent intent = new Intent(ModifyAmountActivity.this, SelectAgencyActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_type:
                // productList is empty until a product load succeeds, so the popup opens only
                // after an agency with products is chosen; otherwise a toast says there are no
                // models.
                if (productList.size() > 0)
                    showTypePopup();
                else
                    Toast.makeText(ModifyAmountActivity.this, "暂无机具型号", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_sure:
                // Only emptiness after trimming is checked here; the trimmed text goes to
                // submitAmount unchanged.
                String amount = etAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    TipUtils.showTip(this, etAmount, "请输入金额");
                } else {
                    submitAmount(amount);
                }
                break;
        }
    }

    /**
     * Holds the current agency's products and is refilled in place by loadProducts, so the adapter
     * built over it sees the same list.
     */
    private List<ProductAgencyBean> productList = new ArrayList<>();

    /**
     * Done in the popup reads selectedPosition to choose the product; both positions are set to 0
     * whenever a new agency is picked.
     */
    public int selectedPosition;
    public int savedPosition;

    private ProductAgencyAdapter typeAdapter;
    private void showTypePopup() {
        View view = LayoutInflater.from(ModifyAmountActivity.this).inflate(R.layout.type_view, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvDone = view.findViewById(R.id.tv_done);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // Unless savedPosition is 1, the "tPosition" preference is reset to 0, so the adapter's
        // starting position read below is 0; with savedPosition at 1 the stored value is kept.
        if(savedPosition != 1){
            SpUtils.putInt(getApplicationContext(), "tPosition", 0);
        }
        LogUtils.debug(logTag, SpUtils.getInt(getApplicationContext(), "tPosition", 0)+"");
        // A new adapter is built each time the popup opens, over productList and the stored
        // position.
        typeAdapter = new ProductAgencyAdapter(this, this, R.layout.product_view, productList, SpUtils.getInt(getApplicationContext(), "tPosition", 0));

        rv.setAdapter(typeAdapter);

        // Full screen width and one third of the screen height; the last argument makes the popup
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ScreenUtils2.screenWidth, ScreenUtils2.screenHeight/3, true);
        TipUtils.showPopup(this, llRoot, popupWindow);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done copies the product at selectedPosition into the same fields loadProducts
                // fills for the first product, and shows that product's current reward as the
                // hint.
                ProductAgencyBean bean = productList.get(selectedPosition);
                productId = bean.getId();
                termModel = bean.getTermModel();
                tvType.setText(termModel);
                etAmount.setHint("当前奖励金额¥" + bean.getActiveAmount());
                popupWindow.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; any other return leaves the previous
        // agency and products in place.
        if (requestCode == 1 && resultCode == 1) {
            String name = data.getStringExtra("name");
            merchantNo = data.getStringExtra("merchantNo");
            tvAgency.setText(name);
            // Resetting both positions makes the next popup start at the first product of the new
            // list.
            selectedPosition = savedPosition = 0;
            loadProducts();
        }
    }

    //查找所选代理商的产品信息
    private void loadProducts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merNo", merchantNo);
        // The reply arrives in onResult on success or in onFailure on error, and both update the
        // shared form state.
        new BaseRequest(getApplicationContext(), ApiConfig.getProductCashBackAgentUrl, map) {
            @Override
            public void onResult(String data, String code, String msg) throws JSONException {
                LogUtils.debug(logTag, data);

                // The whole reply is parsed as a Result that wraps a product list, while the
                // separate code argument decides success.
                Type type = new TypeToken<Result<List<ProductAgencyBean>>>() {}.getType();
                Result<List<ProductAgencyBean>> result = new Gson().fromJson(data, type);
                // Only code "1" changes anything; any other code leaves productList and the form
                // as they were.
                if ("1".equals(code)) {
                    if (productList != null || productList.size() > 0) {
                        productList.clear();
                    }
                    productList.addAll(result.data);

                    // With products, the first one is preselected as Done would do it; with none,
                    // the type is blanked and input disabled.
                    if (productList.size() > 0) {
                        // 默认展示第一款
                        ProductAgencyBean bean = productList.get(0);
                        productId = bean.getId();
                        termModel = bean.getTermModel();
                        tvType.setText(termModel);
                        etAmount.setHint("当前奖励金额¥" + bean.getActiveAmount());
                        etAmount.setEnabled(true);
                    } else {
                        tvType.setText("");
                        etAmount.setHint("请输入奖励金额");
                        etAmount.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The products of the agency chosen before must not be paired with the new one.
                productList.clear();
                // With productList now empty, the type row shows the no-models toast instead of
                // the popup.
                productId = termModel = null;
                tvType.setText("");
                etAmount.setHint("请输入奖励金额");
                etAmount.setEnabled(false);
            }
        };
    }

    private void submitAmount(String amount) {
        // Built from the values left by the last agency pick and product choice, then serialized
        // by Gson.
        ModifyAmountParamBean bean = new ModifyAmountParamBean(amount, merchantNo, productId, termModel);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LogUtils.debug(logTag, json);
        // This request sends the JSON string itself rather than a parameter map as loadProducts
        // does.
        new BaseRequest(getApplicationContext(), ApiConfig.updateAgentActiveProductAmountUrl, json) {
            @Override
            public void onResult(String data, String code, String msg) throws JSONException {
                LogUtils.debug(logTag, data);
                // Code "1" shows a success toast and closes the screen; any other code shows the
                // server's msg and keeps the form for another try.
                if ("1".equals(code)) {
                    Toast.makeText(ModifyAmountActivity.this.getApplicationContext(), "修改奖励金额成功！", Toast.LENGTH_SHORT).show();
                    ModifyAmountActivity.this.finish();
                } else {
                    Toast.makeText(ModifyAmountActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }
}
