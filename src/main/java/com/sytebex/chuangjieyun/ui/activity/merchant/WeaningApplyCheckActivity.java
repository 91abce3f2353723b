package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model2.IntPair;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment1;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment2;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment3;

import org.greenrobot.eventbus.EventBus;

/**
 * 撤机审核: the terminal-withdrawal requests in three tabs, pending, agreed and rejected.
 * A page change posts IntPair(2, position), on which that tab's list reloads, so a decision
 * taken in the pending tab shows in the others.
 */
public class WeaningApplyCheckActivity extends TabsActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, WeaningApplyCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(R.layout.activity_weaning_apply_check, "撤机审核", new String[]{"待审核", "已同意", "已驳回"},
                new WeaningApplyCheckFragment1(), new WeaningApplyCheckFragment2(), new WeaningApplyCheckFragment3());
    }

    @Override
    protected void onPageSelected(int position) {
        EventBus.getDefault().post(new IntPair(2, position));
    }
}
