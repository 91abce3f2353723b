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
import com.sytebex.chuangjieyun.model2.IntPair;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment1;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment2;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment3;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 自备机入网审核: the own-terminal network-entry applications in three tabs, pending, agreed and rejected.
 * A page change posts IntPair(1, position), on which that tab's list reloads, so a decision
 * taken in the pending tab shows in the others.
 */
public class ZbjNetCheckActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"待审核", "已同意", "已驳回"};

    public static void start(Context context) {
        Intent starter = new Intent(context, ZbjNetCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbj_net_check);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("自备机入网审核");

        fragments.add(new ZbjNetCheckFragment1());
        fragments.add(new ZbjNetCheckFragment2());
        fragments.add(new ZbjNetCheckFragment3());
        stl.setViewPager(viewpager, titles, this, fragments);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new IntPair(1, position));
            }
        });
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
