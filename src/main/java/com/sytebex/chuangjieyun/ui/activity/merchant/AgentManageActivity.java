package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model.TabChangeEvent;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.agentmanager.AgentManager1Fragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.agentmanager.AgentManager2Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 代理商管理: the agents' onboarding lists in two tabs, 非完整进件 and 完整进件. A page change posts
 * TabChangeEvent, which makes that tab's fragment load; the search icon opens SearchResultActivity
 * in the mode of the tab shown.
 */
public class AgentManageActivity extends TabsActivity {
    @Bind(R.id.rightImage)
    ImageView rightImage;

    public static void start(Context context) {
        Intent starter = new Intent(context, AgentManageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab i is search mode i of SearchResultActivity, which labels mode 0 非完整进件 and mode 1 完整进件.
        setTabs(R.layout.activity_agent_manage, "代理商管理", new String[]{"非完整进件", "完整进件"},
                new AgentManager1Fragment(), new AgentManager2Fragment());
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ic_search);
    }

    @Override
    protected void onPageSelected(int position) {
        // The second tab makes no request of its own until this event reaches it.
        EventBus.getDefault().post(new TabChangeEvent(position));
    }

    @OnClick({R.id.rightImage})
    void search() {
        SearchResultActivity.start(this, viewpager.getCurrentItem());
    }
}
