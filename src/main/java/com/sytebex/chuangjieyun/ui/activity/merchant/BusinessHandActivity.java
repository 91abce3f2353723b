/*
 * Shows a banner above a two-column grid of products fetched page by page, totals the quantities
 * the user picks, and passes that selection to ApplyActivity. onCreate binds the views, wires the
 * adapter listener, the refresh listener and EventBus, then calls loadData, which requests the
 * banner and the current pageNo of products. Pull-to-refresh resets pageNo to 1, and load-more
 * advances it while fewer than totalCount products are loaded. The product callback either clears
 * or extends loadedProducts depending on pageNo. An OrderCommittedEvent resets the adapter inputs
 * and the totals; EventBus registration in initView is matched by unregistration in onDestroy.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.MallAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.BannerBean;
import com.sytebex.chuangjieyun.model.CartProNumber;
import com.sytebex.chuangjieyun.model.ProductBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model2.OrderCommittedEvent;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 招商政策
 */

public class BusinessHandActivity extends BaseActivity implements BGABanner.Adapter<ImageView, String> ,OnRefreshLoadMoreListener{
    /**
     * These fields are filled by the generated binder in ButterKnife.bind and set back to null by
     * its unbind.
     */
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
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
    @Bind(R.id.bga_banner)
    BGABanner bgaBanner;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private String tag = "BusinessHandActivity";
    private Result<CartProNumber> cartNumber; // 购物车的数量结果bean
    private MallAdapter mallAdapter;// 商品适配器
    private List<String> bannerUrls = new ArrayList<>(); // banner集合
    private int pageNo = 1; // 当前页
    /**
     * Set from getTotalRecord on each successful page and compared in onLoadMore.
     */
    private int totalCount; // 商品总条数
    /**
     * Holds only the most recently received page, which may be null.
     */
    private List<ProductBean.ProductData> products; // 商品集合
    private List<ProductBean.ProductData> loadedProducts = new ArrayList<>();  // 已经加载过的商品集合
    /**
     * Replaced by the list the adapter reports, keeping the same reference rather than building
     * its own.
     */
    private List<ProductBean.ProductData> selectedProducts = new ArrayList<>(); // 选中商品的数据集合


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_item);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        loadData();

    }

    private void initView() {
        EventBus.getDefault().register(this);
        back.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.mall_empty_icon);
        tvEmpty.setText("暂无数据");
        info.setText("招商政策");
        tvMoney.setText("¥" + MyApplication.formatTwoDecimals(0.00));
        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        mallAdapter = new MallAdapter(this);
        rv.setAdapter(mallAdapter);
        // 获取商品改变
        mallAdapter.setOnProductsChangedListener(new MallAdapter.OnProductsChangedListener() {
            @Override
            public void onProductsChanged(List<ProductBean.ProductData> data) {
                // The total is the sum of count times price over the reported items. For example,
                // items (2 × 10.5) and (1 × 3.0) give money 24.0 and count 3.
                double money = 0;
                int count = 0;
                for (int i = 0; i < data.size(); i++) {
                    money += data.get(i).getCount() * data.get(i).getPrice();
                    count += data.get(i).getCount();
                }
                tvMoney.setText("¥" + MyApplication.formatTwoDecimals(money));
                tvCount.setText(String.valueOf(count));
                // tv_submit later sends this list on to ApplyActivity.
                selectedProducts = data;
            }
        });
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 加载数据
     */
    private void loadProducts() {
        HashMap<String, String> params = new HashMap<>();
        // With pageSize 10 and a totalRecord of 25, pages 1 to 3 are fetched; after page 3 the 25
        // loaded items are no longer below totalCount.
        params.put("currentPage", "" + pageNo);
        params.put("merchantNo",MyApplication.getMerchantNo(this));
        params.put("pageSize", "10");
        // Empty name and model filters are sent with each request.
        params.put("productName", "");
        params.put("termModel", "");


        // 请求商品
        new BaseRequest(this, ApiConfig.getShopProUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {

                LogUtils.log(tag, result);
                Type type = new TypeToken<Result<ProductBean>>() {
                }.getType();
                // The loading indicator shown in loadData is hidden here and in onFailure, not in
                // the banner callback.
                BusinessHandActivity.this.hideLoading();
                Result<ProductBean> serverResult = new Gson().fromJson(result, type);
                if ("1".equals(code)) {
                    ProductBean productBean = serverResult.data;
                    // totalCount is refreshed from every successful page, so a server-side change
                    // in the total takes effect on the next page.
                    totalCount = productBean.getTotalRecord();
                    products = productBean.getData();
                    // A first page replaces the loaded products, a later page is appended.
                    if (pageNo == 1) {
                        loadedProducts.clear();
                    }
                    // A null page adds nothing, so a null first page leaves the list empty and
                    // shows the placeholder.
                    if (products != null) {
                        loadedProducts.addAll(products);
                    }

                    // The placeholder shows only when nothing is loaded.
                    if (loadedProducts.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // The adapter receives this activity's own list instance.
                        mallAdapter.setProducts(loadedProducts);

                    }
                    // Called on both success branches, including the empty one.
                    mallAdapter.notifyDataSetChanged();
                } else {
                    // Any code other than "1" hides the grid, even if earlier pages were already
                    // shown.
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                BusinessHandActivity.this.hideLoading();
            }
        };
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Shown once per loadData call, on both refresh and load-more.
        showLoading("");
        HashMap<String, String> params = new HashMap<>();

        /* 3招商政策 */
        params.put("location", "3");


        new BaseRequest(this, ApiConfig.bannerListUrl, params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(tag, result);
                Type type = new TypeToken<Result<BannerBean>>() {
                }.getType();
                Result<BannerBean> bannerBeanResult = new Gson().fromJson(result, type);
                // The banner changes only on code "1"; other codes and failures leave the current
                // pictures in place.
                if ("1".equals(code)) {
                    BannerBean bannerBean = bannerBeanResult.data;
                    showBanner(bannerBean);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
        // Called right after the banner request is created rather than from its callback, so the
        // two responses are handled independently.
        loadProducts();
    }

    /**
     * result.getData() must not be null. The list is
     * cleared first so that a reload does not add the old pictures again.
     */
    private void showBanner(final BannerBean result) {
        if (bannerUrls != null)
            bannerUrls.clear();
        for (int i = 0; i < result.getData().size(); i++) {
            bannerUrls.add(result.getData().get(i).getPicture());
        }
        // Auto-play is on only with two or more pictures; a single picture stays static.
        bgaBanner.setAutoPlayAble(bannerUrls.size() > 1);
        // With this activity as adapter, fillBannerItem is called for each URL in bannerUrls.
        bgaBanner.setAdapter(this);
        bgaBanner.setData(bannerUrls, null);
    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Loads the picture URL into the item view, with dontAnimate turning off Glide's
        // transition.
        Glide.with(this)
                .load(model)
                .dontAnimate()
                .into(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting pageNo makes the product callback clear loadedProducts instead of appending to
        // it.
        pageNo = 1;
        loadData();
        // Ends the refresh animation after 1000 ms whether or not the requests have returned.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        //上拉加载更多
        if (loadedProducts.size() < totalCount) {
            pageNo++;
            // loadData also requests the banner again on each page.
            loadData();
        } else {
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // Called in both branches so the load-more animation always ends.
        sRefreshLayout.finishLoadMore(1000);
    }


    /**
     * These two ids are the ones the binder wires to this method.
     */
    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // tvCount text is set by onProductsChanged and reset to "0" by getCommitSuc.
                if (tvCount.getText().equals("0")) {
                    Toast.makeText(this, "请先选购商品", Toast.LENGTH_SHORT).show();
                } else {
                    ApplyActivity.start(this, selectedProducts);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommitSuc(OrderCommittedEvent event) {
        mallAdapter.setClearInputs(true);
        tvCount.setText("0");
        tvMoney.setText("¥" + "0.00");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
