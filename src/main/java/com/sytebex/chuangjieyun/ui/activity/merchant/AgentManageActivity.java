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
import com.sytebex.chuangjieyun.model.TabChangeEvent;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.agentmanager.AgentManager1Fragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.agentmanager.AgentManager2Fragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 代理商管理: the agents' onboarding lists in two tabs, 非完整进件 and 完整进件. A page change posts
 * TabChangeEvent, which makes that tab's fragment load; the search icon opens SearchResultActivity
 * in the mode of the tab shown.
 */
public class AgentManageActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab i is search mode i of SearchResultActivity, which labels mode 0 非完整进件 and mode 1 完整进件.
     */
    private String[] titles = {"非完整进件", "完整进件"};

    public static void start(Context context) {
        Intent starter = new Intent(context, AgentManageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_manage);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("代理商管理");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ic_search);

        fragments.add(new AgentManager1Fragment());
        fragments.add(new AgentManager2Fragment());
        stl.setViewPager(viewpager, titles, this, fragments);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The second tab makes no request of its own until this event reaches it.
                EventBus.getDefault().post(new TabChangeEvent(position));
            }
        });
    }

    @OnClick({R.id.back, R.id.rightImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightImage:
                SearchResultActivity.start(this, viewpager.getCurrentItem());
                break;
        }
    }
}
