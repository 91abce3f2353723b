/*
 * Shows an agent's devices split into not-activated and activated tabs, each a fragment created
 * for the agent number taken from the launching intent. start is the entry point that packs the
 * PosStatics.DataBean into the intent under "dataBean", and initViews expects to read it back. The
 * activity registers with EventBus after building the tabs and unregisters in onDestroy. While
 * registered it receives TabCount events that put counts into the tab titles.
 */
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
import com.sytebex.chuangjieyun.model.PosStatics;
import com.sytebex.chuangjieyun.model2.TabCount;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.activate.HasActivateFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.activate.NoActivateFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivateDetailActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_detail);
        ButterKnife.bind(this);
        initViews();
        // Registration comes after initViews so that a sticky TabCount, which EventBus delivers
        // during register, finds the tab titles already built.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("激活详情");
        PosStatics.DataBean dataBean = (PosStatics.DataBean) getIntent().getSerializableExtra("dataBean");
        fragments.add(NoActivateFragment.newInstance(dataBean.getAgentNo()));
        fragments.add(HasActivateFragment.newInstance(dataBean.getAgentNo()));
        // The title array order matches the fragments list order, not activated at index 0 and
        // activated at index 1, which getTabTitle relies on.
        stl.setViewPager(viewpager, new String[]{"未激活", "已激活"}, this, fragments);
    }

    public static void start(Context context, PosStatics.DataBean dataBean) {
        Intent intent = new Intent(context, ActivateDetailActivity.class);
        // dataBean goes in as a Serializable extra, matching the getSerializableExtra read in
        // initViews.
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * tabCount.tab picks the tab (0 the first, any other value the second) and tabCount.count is its count,
     * e.g. tab 0, count 5 gives "未激活(5)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getTabTitle(TabCount tabCount) {
        if (tabCount.tab == 0) {
            stl.getTitleView(0).setText("未激活(" + tabCount.count + ")");
        } else {
            stl.getTitleView(1).setText("已激活(" + tabCount.count + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
