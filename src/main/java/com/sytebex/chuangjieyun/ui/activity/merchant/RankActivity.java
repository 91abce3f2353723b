package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.sytebex.chuangjieyun.model2.StringHolder;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.rank.ActivateFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.rank.SplitFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.rank.TransactionFragment;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 排行榜: the monthly rankings of the agents under this one, by trade amount, activated terminals
 * and profit share. The month picked in tv_month goes to all three lists as StringHolder("yyyy-MM");
 * each list starts on the current month by itself.
 */
public class RankActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * In the order of the fragments' rank types: 0 trade amount, 1 activations, 2 profit share.
     */
    private String[] titles = {"交易排行", "激活排行", "分润排行"};
    /**
     * The months offered by the picker, newest first.
     */
    private static final int MONTH_COUNT = 12;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("排行榜");
        tvMonth.setText(new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()));

        fragments.add(new TransactionFragment());
        fragments.add(new ActivateFragment());
        fragments.add(new SplitFragment());
        // All three lists stay alive, so each one hears the month the picker posts.
        viewpager.setOffscreenPageLimit(fragments.size());
        stl.setViewPager(viewpager, titles, this, fragments);
    }

    private void showMonthPicker() {
        final String[] months = new String[MONTH_COUNT];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < MONTH_COUNT; i++) {
            months[i] = sdf.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -1);
        }
        new AlertDialog.Builder(this)
                .setTitle("选择月份")
                .setItems(months, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvMonth.setText(months[which]);
                        EventBus.getDefault().post(new StringHolder(months[which]));
                    }
                })
                .show();
    }

    @OnClick({R.id.back, R.id.tv_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_month:
                showMonthPicker();
                break;
        }
    }
}
