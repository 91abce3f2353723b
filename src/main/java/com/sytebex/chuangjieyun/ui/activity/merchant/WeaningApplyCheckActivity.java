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
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment1;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment2;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment3;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 撤机审核: the terminal-withdrawal requests in three tabs, pending, agreed and rejected.
 * A page change posts IntPair(2, position), on which that tab's list reloads, so a decision
 * taken in the pending tab shows in the others.
 */
public class WeaningApplyCheckActivity extends BaseActivity {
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
        Intent starter = new Intent(context, WeaningApplyCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weaning_apply_check);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("撤机审核");

        fragments.add(new WeaningApplyCheckFragment1());
        fragments.add(new WeaningApplyCheckFragment2());
        fragments.add(new WeaningApplyCheckFragment3());
        stl.setViewPager(viewpager, titles, this, fragments);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new IntPair(2, position));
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
