package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model2.IntPair;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment1;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment2;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment3;

import org.greenrobot.eventbus.EventBus;

/**
 * 自备机入网审核: the own-terminal network-entry applications in three tabs, pending, agreed and rejected.
 * A page change posts IntPair(1, position), on which that tab's list reloads, so a decision
 * taken in the pending tab shows in the others.
 */
public class ZbjNetCheckActivity extends TabsActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ZbjNetCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(R.layout.activity_zbj_net_check, "自备机入网审核", new String[]{"待审核", "已同意", "已驳回"},
                new ZbjNetCheckFragment1(), new ZbjNetCheckFragment2(), new ZbjNetCheckFragment3());
    }

    @Override
    protected void onPageSelected(int position) {
        EventBus.getDefault().post(new IntPair(1, position));
    }
}
