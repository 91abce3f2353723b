package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.order.AllOrderFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.order.HasSendFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.order.UnSendFragment;

import java.util.ArrayList;

/**
 * 订单中心: the merchant's mall orders in three tabs, all, not yet sent and sent.
 */
public class OrderCenterActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"全部订单", "未发货", "已发货"};

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("订单中心");

        fragments.add(new AllOrderFragment());
        fragments.add(new UnSendFragment());
        fragments.add(new HasSendFragment());
        stl.setViewPager(viewpager, titles, this, fragments);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
