/*
 * Hosts the merchant's order lists as three tabs through TabsActivity, which receives the layout,
 * the title, the tab labels and one fragment per label.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.base.TabsActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.order.AllOrderFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.order.HasSendFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.order.UnSendFragment;

/**
 * 订单中心: the merchant's mall orders in three tabs, all, not yet sent and sent.
 */
public class OrderCenterActivity extends TabsActivity {

    /**
     * Takes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OrderCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels pair with fragments by position, so 未发货 shows UnSendFragment; the labels and the
        // fragments must stay the same length and in the same order.
        setTabs(R.layout.activity_order_center, "订单中心", new String[]{"全部订单", "未发货", "已发货"},
                new AllOrderFragment(), new UnSendFragment(), new HasSendFragment());
    }
}
