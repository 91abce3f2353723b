/*
 * Base screen for a scrolling list with pull-to-refresh and load-more. onCreate inflates
 * refresh_item and binds the views, then initView runs the subclass hooks initData and
 * initListener, sets a vertical LinearLayoutManager, and only then calls initAdapter. Last of all,
 * the activity registers itself for refresh and load-more callbacks, which do nothing unless a
 * subclass overrides them. The back button finishes the screen, and the empty-state views are
 * bound for subclasses to show or hide.
 */
package com.sytebex.chuangjieyun.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class RefreshActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @Bind(R.id.back)
    protected ImageView back;
    @Bind(R.id.info)
    protected TextView info;
    @Bind(R.id.rv)
    protected RecyclerView rv;
    @Bind(R.id.sRefreshLayout)
    protected SmartRefreshLayout sRefreshLayout;
    @Bind(R.id.iv_empty)
    protected ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    protected TextView tvEmpty;
    @Bind(R.id.ll_empty)
    protected LinearLayout llEmpty;
    /**
     * Package-private, unlike the other bound views, so only classes in this package can reach it
     * directly.
     */
    @Bind(R.id.rightText)
    TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_item);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Runs before setRefreshListener, so no refresh or load-more callback can reach a subclass
        // before its adapter is set up.
        initView();
        setRefreshListener();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        initData();
        initListener();
        // initData and initListener run before this line, so they see rv without a layout manager;
        // initAdapter runs after it.
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));
        initAdapter();
    }

    /**
     * 设置刷新监听
     */
    public void setRefreshListener() {
        // Passing this makes the onRefresh and onLoadMore methods below, or a subclass's
        // overrides, the receivers.
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 刷新监听回调，默认空实现
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 刷新监听回调，默认空实现
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    public abstract void initData();

    public abstract void initListener();

    public abstract void initAdapter();

    /**
     * Only the back id is handled; it closes this screen with finish().
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
