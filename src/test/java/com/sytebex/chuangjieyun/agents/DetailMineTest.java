/*
 * Drives the detail and mine tabs of the main screen (pages 3 and 4) against the test server. Each
 * test logs in, taps a bottom tab, then checks list sizes, shown text and the screens that taps
 * open. The detail tab holds two inner tab pages: profit share at index 0, loaded ten rows per
 * page, and cash back at index 1. A verified login sees its counts and statuses and can open each
 * entry, while an unverified one is sent to real-name verification first.
 */
package com.sytebex.chuangjieyun.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.DealFormActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.DepositActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.OrderCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ServiceActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettingActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountListActivity;
import com.sytebex.chuangjieyun.ui.activity.home.PersonalCenterActivity;

import com.sytebex.chuangjieyun.config.ApiConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DetailMineTest extends AgentsTest {

    @Test
    public void profitShareAndCashBackPageAndReloadAndWithdraw() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tapTab(main, R.id.tv_detail);
        View fenrun = tabPage(page(main, 3), 0);
        RecyclerView rv = fenrun.findViewById(R.id.rv);
        // The first page holds ten rows, so a count of exactly ten means one page has arrived and
        // nothing more.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(((TextView) fenrun.findViewById(R.id.tv_money)).getText().toString().startsWith("¥ "));
        // A pull with true asks for the next page, and the count rising above ten shows that page
        // was appended.
        pull(tab(page(main, 3), 0), fenrun.findViewById(R.id.sRefreshLayout), true);
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        // tapping 明细 again reloads the first page instead of appending the page shown
        tapTab(main, R.id.tv_detail);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The pause gives any late reply time to land before the count is checked again, so a
        // stray append after the reload would show up as more than ten.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(10, rv.getAdapter().getItemCount());

        // Pending requests are settled first, so the withdraw tap sees the balance that has
        // already loaded.
        settleRequests();
        Intent deposit = opens(fenrun.findViewById(R.id.ll_tx));
        assertEquals(DepositActivity.class.getName(), name(deposit));
        // The profit-share tab opens the deposit screen with flags 2, and the cash back tab below
        // uses 3, so the deposit screen can tell which balance it was given.
        assertEquals(2, deposit.getFlags());
        // The balance extra holds the bare figure, while the label shows the same figure after the
        // "¥ " prefix.
        assertEquals(((TextView) fenrun.findViewById(R.id.tv_tx_money)).getText().toString(), "¥ " + deposit.getStringExtra("balance"));

        ((SlidingTabLayout) page(main, 3).findViewById(R.id.stl)).getTitleView(1).performClick();
        View fanxian = tabPage(page(main, 3), 1);
        RecyclerView rv2 = fanxian.findViewById(R.id.rv);
        waitFor(() -> rv2.getAdapter().getItemCount() > 0);
        settleRequests();
        deposit = opens(fanxian.findViewById(R.id.ll_tx));
        assertEquals(DepositActivity.class.getName(), name(deposit));
        assertEquals(3, deposit.getFlags());
    }

    @Test
    public void withdrawAsksForVerificationOrSettlementAccountFirst() throws Exception {
        MainActivity main = login("13800000003", "123456");
        tapTab(main, R.id.tv_detail);
        View fenrun = tabPage(page(main, 3), 0);
        // The pause lets the status reply arrive, so the withdraw tap acts on the unverified state
        // and not on a state that has not loaded yet.
        Thread.sleep(500);
        waitFor(() -> true);
        fenrun.findViewById(R.id.ll_tx).performClick();
        // For an unverified user, withdrawing raises a confirm dialog, and accepting it starts the
        // verification screen.
        confirm("请前去实名认证");
        Intent next = started();
        assertEquals(Name1AuthActivity.class.getName(), name(next));
    }

    @Test
    public void mineShowsProfileStatusesCountsAndOpensItsEntries() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tapTab(main, R.id.tv_mine);
        View mine = page(main, 4);
        waitForText(mine, "李娜");
        String shown = texts(mine);
        // The joined texts give the name and masked phone, then each count followed by its label:
        // agents, merchants and stock.
        assertTrue(shown, shown.contains("李娜 | 138****0002 | 2 | 代理商 | 6 | 商户 | 3 | 库存"));
        assertTrue(shown, shown.contains("已实名") && shown.contains("已绑定"));
        // The amount must be a positive figure with exactly two decimals: "80.00" passes, while
        // "0.50" and "80.5" fail.
        assertTrue(((TextView) mine.findViewById(R.id.tv_amount)).getText().toString().matches("[1-9]\\d*\\.\\d\\d"));

        assertEquals(PersonalCenterActivity.class.getName(), name(opens(mine.findViewById(R.id.ll_top))));
        assertEquals(ServiceActivity.class.getName(), name(opens(mine.findViewById(R.id.rl_service))));
        assertEquals(DealFormActivity.class.getName(), name(opens(mine.findViewById(R.id.rl_form))));
        assertEquals(OrderCenterActivity.class.getName(), name(opens(mine.findViewById(R.id.rl_order_center))));
        assertEquals(SettleAccountListActivity.class.getName(), name(opens(mine.findViewById(R.id.rl_account))));
        assertEquals(SettingActivity.class.getName(), name(opens(mine.findViewById(R.id.rl_setting))));
        assertEquals(DepositActivity.class.getName(), name(opens(mine.findViewById(R.id.tv_deposit))));
        // "nothing" is expected when the tap opens no screen, because a verified user only gets a
        // toast.
        assertEquals("nothing", name(opens(mine.findViewById(R.id.rl_name_auth))));
        assertEquals("你已认证成功,无需再次认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineOfUnverifiedUserSendsSettlementToVerification() throws Exception {
        MainActivity main = login("13800000003", "123456");
        tapTab(main, R.id.tv_mine);
        View mine = page(main, 4);
        waitForText(mine, "未实名");
        mine.findViewById(R.id.rl_account).performClick();
        confirm("请前去实名认证");
        Intent next = started();
        assertEquals(Name1AuthActivity.class.getName(), name(next));
        // When it comes from the settlement entry, the verification screen is started with flags
        // 1.
        assertEquals(1, next.getFlags());
    }

    @Test
    public void profitShareAsksForTheStatusOnceAndLoadsAFailedPageOnTheNextPull() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tapTab(main, R.id.tv_detail);
        View fenrun = tabPage(page(main, 3), 0);
        RecyclerView rv = fenrun.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        settleRequests();
        // the first page shown loads once, though its visibility is replayed when it resumes
        int statusReplies = 0;
        // Counts the FenRunFragment log lines that mention rmStatus, and exactly one means the
        // status was asked for once.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FenRunFragment")) if (log.msg.contains("rmStatus")) statusReplies++;
        assertEquals(1, statusReplies);

        Object tab = tab(page(main, 3), 0);
        View srl = fenrun.findViewById(R.id.sRefreshLayout);
        pull(tab, srl, true);
        settleRequests();
        // Keeps the two-page count so the last step can compare against it.
        int twoPages = rv.getAdapter().getItemCount();
        // A pull with false refreshes the list and drops it back to the first ten rows.
        pull(tab, srl, false);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The next list request fails, so the pull after it adds nothing, and the second pull must
        // fetch that same page again to reach the two-page count instead of skipping a page.
        server.failNext(ApiConfig.splitListUrl);
        pull(tab, srl, true);
        settleRequests();
        pull(tab, srl, true);
        waitFor(() -> rv.getAdapter().getItemCount() == twoPages);
    }
}
