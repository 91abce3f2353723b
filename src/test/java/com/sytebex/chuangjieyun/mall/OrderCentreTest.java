/*
 * Robolectric tests that log in, open the order centre from the main screen and drive its three
 * pager tabs (all, waiting, shipped) against the test server's seeded orders. openOrders starts
 * each test. tab switches the pager and waits for a given row count. page reaches a tab's
 * fragment, so its views and its load-more listener can be used directly. The paging test adds
 * orders to the shared server state before the screen opens, so the first list request already
 * sees them.
 */
package com.sytebex.chuangjieyun.mall;

import com.sytebex.chuangjieyun.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.merchant.OrderCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.OrderDetailActivity;
import com.sytebex.server.State;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Order centre from the mine tab: orders by status, cancel, and the logistics of a shipped order. */
@Config(qualifiers = "h1200dp")
public class OrderCentreTest extends AppTest {

    /**
     * Logs in with the seeded merchant account and taps the order-centre entry; next returns the
     * activity that tap started.
     */
    static OrderCenterActivity openOrders() throws Exception {
        android.app.Activity main = login("13800000002", "123456");
        main.findViewById(R.id.rl_order_center).performClick();
        return next(main, OrderCenterActivity.class);
    }

    /** The list of one tab, once it shows rows. */
    static RecyclerView tab(OrderCenterActivity centre, int index, int rows) throws Exception {
        ((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Running the main looper lets the page switch and any list request it posts get under way
        // before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = page(centre, index);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        // Both counts must match, because the adapter can hold the rows before the RecyclerView
        // has laid them out, and callers use getChildAt right after. Having every row be a child
        // at once depends on the tall h1200dp screen set on the class.
        idleUntil(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    /**
     * Returns whatever the pager's adapter gives for the index; callers read its view or cast it
     * to OnLoadMoreListener.
     */
    static Fragment page(OrderCenterActivity centre, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) centre.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
    }

    @Test
    public void ordersByStatusAndCancel() throws Exception {
        OrderCenterActivity centre = openOrders();
        // Three orders are seeded, and on the all tab they are expected in the order waiting,
        // shipped, cancelled.
        RecyclerView all = tab(centre, 0, 3);
        String shown = texts(all);
        assertTrue(shown, shown.indexOf("待发货") < shown.indexOf("已发货") && shown.indexOf("已发货") < shown.indexOf("已取消"));
        assertTrue(shown, shown.contains("星河智能大POS") && shown.contains("共2件商品 合计:") && shown.contains("¥398.00"));
        // Tab 1 lists only the waiting order (¥398.00) and tab 2 only the shipped one (¥990.00).
        RecyclerView unsent = tab(centre, 1, 1);
        assertTrue(texts(unsent), texts(unsent).contains("¥398.00") && !texts(unsent).contains("¥990.00"));
        assertEquals("¥990.00", ((android.widget.TextView) tab(centre, 2, 1).getChildAt(0).findViewById(R.id.tv_sum_price)).getText());

        // The bottom button of a waiting order cancels it, and the toast confirms the cancellation
        // went through.
        tab(centre, 1, 1).getChildAt(0).findViewById(R.id.tv_bottom_status).performClick();
        idleUntil(() -> "取消订单成功！".equals(ShadowToast.getTextOfLatestToast()));
        // With its only order cancelled, the waiting tab must show its empty view in place of
        // rows.
        View empty = page(centre, 1).getView().findViewById(R.id.ll_empty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView allNow = tab(centre, 0, 3);
        // Splitting with limit -1 yields one more piece than there are matches, so 3 pieces means
        // two cancelled orders: the seeded one and the one just cancelled.
        idleUntil(() -> texts(allNow).split("已取消", -1).length == 3);
        all = allNow;
        // a cancelled order says so, and its goods keep one spacing however often rows rebind
        all.getChildAt(0).findViewById(R.id.tv_bottom_status).performClick();
        assertEquals("该订单已取消", ShadowToast.getTextOfLatestToast());
        // Checking all three rows catches a decoration being added again each time a row is bound.
        for (int i = 0; i < 3; i++) {
            assertEquals(1, ((RecyclerView) all.getChildAt(i).findViewById(R.id.rlv)).getItemDecorationCount());
        }
    }

    @Test
    public void shippedOrderShowsItsLogistics() throws Exception {
        OrderCenterActivity centre = openOrders();
        // On a shipped order the bottom button opens that order's detail page.
        tab(centre, 2, 1).getChildAt(0).findViewById(R.id.tv_bottom_status).performClick();
        OrderDetailActivity detail = next(centre, OrderDetailActivity.class);
        RecyclerView timeline = detail.findViewById(R.id.rlv);
        // Four logistics events are expected in the timeline.
        idleUntil(() -> timeline.getChildCount() == 4);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("运单号: SF1234567890123")
                && shown.contains("星河电签POS") && shown.contains("共10件商品 合计:") && shown.contains("¥990.00"));
        // The newest event, signing for the parcel, must be listed above the earliest one, the
        // courier's pick-up.
        assertTrue(shown, shown.indexOf("快件已由本人签收") < shown.indexOf("顺丰速运已收取快件"));
    }

    @Test
    public void aLaterPageThatFailsOrIsRefusedIsAskedAgain() throws Exception {
        // ten older orders waiting and ten shipped: 23 in all, 11 waiting, 11 shipped
        synchronized (server.state()) {
            // The new orders copy the first seeded order's merchant, amount and goods, so they
            // belong to the same account and display like it.
            State.Order first = server.state().orders.get(0);
            for (int i = 0; i < 20; i++) {
                State.Order o = new State.Order();
                o.orderId = 100 + i;
                o.orderNo = "DD202001011000" + (10 + i);
                o.merNo = first.merNo;
                // Statuses alternate between 1 and 2, giving ten of each across the twenty.
                o.status = 1 + i % 2;
                o.createTime = "2020-01-01 10:00:" + (10 + i);
                o.amount = first.amount;
                o.itemList = first.itemList;
                server.state().orders.add(o);
            }
        }
        OrderCenterActivity centre = openOrders();
        // Expected counts after two pages of ten. The all tab has 23 orders, so it stops at 10 +
        // 10 = 20; the waiting and shipped tabs have 11 each, so they reach 10 + 1.
        int[] twoPages = {20, 11, 11};
        for (int i = 0; i < 3; i++) {
            ((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(i);
            settleRequests();
            Fragment f = page(centre, i);
            RecyclerView rv = f.getView().findViewById(R.id.rv);
            SmartRefreshLayout layout = f.getView().findViewById(R.id.smart_refresh_layout);
            // Only the first page of ten is shown before paging starts.
            idleUntil(() -> rv.getAdapter().getItemCount() == 10);
            // The waiting tab has its next load refused and the other tabs have it fail, so both
            // kinds of bad reply are covered; the first onLoadMore then brings no rows.
            if (i == 1) server.refuseNext(ApiConfig.getOrderListUrl);
            else server.failNext(ApiConfig.getOrderListUrl);
            ((OnLoadMoreListener) f).onLoadMore(layout);
            settleRequests();
            ((OnLoadMoreListener) f).onLoadMore(layout);
            // Reaching these counts after the second onLoadMore shows the bad attempt neither
            // skipped nor used up the second page.
            int n = twoPages[i];
            idleUntil(() -> rv.getAdapter().getItemCount() == n);
        }
    }
}
