/*
 * Shows a message center with three swipeable tabs. onCreate binds the views, then initViews shows
 * the back button and sets the title. It then hands the tab strip the pager, the three tab titles
 * and one fragment per tab. The back button closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.message.AwardFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.message.NoticeFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.message.WithdrawDepositFragment;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseActivity
{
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
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair with fragments by index: notice, award and withdrawal, in the order the
     * fragments are added below.
     */
    private String[] titles = {"公告", "奖励", "提现"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews()
    {
        back.setVisibility(View.VISIBLE);
        info.setText("消息中心");

        fragments.add(new NoticeFragment());
        fragments.add(new AwardFragment());
        fragments.add(new WithdrawDepositFragment());

        // The tab strip builds the pager's adapter from the fragments and titles, so both must be
        // complete before this call.
        stl.setViewPager(viewpager, titles, this, fragments);
    }

    public static void start(Context context)
    {
        Intent starter = new Intent(context, MessageCenterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reached only through the listener bound to the back view.
     */
    @OnClick({R.id.back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                break;
        }
    }
}
