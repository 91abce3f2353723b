package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model2.StringHolder;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.rank.ActivateFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.rank.SplitFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.rank.TransactionFragment;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 排行榜: the monthly rankings of the agents under this one, by trade amount, activated terminals
 * and profit share. The month picked in tv_month goes to all three lists as StringHolder("yyyy-MM");
 * each list starts on the current month by itself.
 */
public class RankActivity extends TabsActivity {
    @Bind(R.id.tv_month)
    TextView tvMonth;

    /**
     * The months offered by the picker, newest first.
     */
    private static final int MONTH_COUNT = 12;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the order of the fragments' rank types: 0 trade amount, 1 activations, 2 profit share.
        setTabs(R.layout.activity_rank, "排行榜", new String[]{"交易排行", "激活排行", "分润排行"},
                new TransactionFragment(), new ActivateFragment(), new SplitFragment());
        // All three lists stay alive, so each one hears the month the picker posts.
        viewpager.setOffscreenPageLimit(2);
        tvMonth.setText(new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()));
    }

    @OnClick({R.id.tv_month})
    void showMonthPicker() {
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
}
