/*
 * Robolectric tests of the rankings screen, opened from the home tab by a second seeded account,
 * with trade, activation and profit rankings on three pager pages. Each page puts the top three on
 * a podium (centre, left, right) and the rest in a list, so a first page of ten entries gives
 * seven list rows. page switches the pager and returns the fragment's view, rows counts list
 * entries and text reads one field. The fragment is fetched again when its refresh and load-more
 * handlers are called directly. The last test edits server state, partly through reflection, to
 * give every ranking two pages and then empty them.
 */
package com.sytebex.chuangjieyun.mall;

import com.sytebex.chuangjieyun.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankDetailActivity;
import com.sytebex.server.State;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rankings from the home tab: a month's podium and list, paged, and one agent's detail. */
@Config(qualifiers = "h1600dp")
public class RankTest extends AppTest {

    /**
     * Logs in with the 13900000001 account and taps the ranking entry on the main screen.
     */
    static RankActivity openRanks() throws Exception {
        android.app.Activity main = login("13900000001", "123456");
        main.findViewById(R.id.tv_rank).performClick();
        return next(main, RankActivity.class);
    }

    /**
     * Switches to the page before returning its fragment's view; callers wait for rows themselves.
     */
    static View page(RankActivity ranks, int index) {
        ((ViewPager) ranks.findViewById(R.id.viewpager)).setCurrentItem(index);
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) ranks.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
        return f.getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter entries, which leaves out the three on the podium.
     */
    static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void tradeRankingPagesAndFollowsTheMonth() throws Exception {
        RankActivity ranks = openRanks();
        View trades = page(ranks, 0);
        // Seven list rows plus three on the podium make up the first page of ten.
        idleUntil(() -> rows(trades) == 7);
        assertEquals("孙丽", text(trades, R.id.tv_name_center));
        // The leader's figure is shown in 万元 with two decimals, while the third place's 9000 stays
        // in plain yuan.
        assertEquals("1.10万元", text(trades, R.id.tv_num_center));
        assertEquals("周敏", text(trades, R.id.tv_name_left));
        assertEquals("吴磊", text(trades, R.id.tv_name_right));
        assertEquals("9000.00元", text(trades, R.id.tv_num_right));
        // the 11th agent comes with the next page, and then there is nothing more to ask for
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) ranks.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        SmartRefreshLayout layout = trades.findViewById(R.id.sRefreshLayout);
        ((OnLoadMoreListener) f).onLoadMore(layout);
        // Eleven entries in all: three on the podium and eight list rows once page two adds one.
        idleUntil(() -> rows(trades) == 8);
        ((OnLoadMoreListener) f).onLoadMore(layout);
        // With no more entries, a further load must leave eight rows and keep both podium and list
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, rows(trades));
        assertEquals(View.VISIBLE, trades.findViewById(R.id.rl_center).getVisibility());
        assertEquals(View.VISIBLE, trades.findViewById(R.id.rv).getVisibility());

        // last month only two agents traded: the podium has two places and the list is empty
        ranks.findViewById(R.id.tv_month).performClick();
        AlertDialog months = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the month dialog is the previous month, and waiting for the new leader
        // confirms the ranking reloaded.
        shadowOf(months).clickOnItem(1);
        idleUntil(() -> "周敏".equals(text(trades, R.id.tv_name_center)));
        // The expected label is built the same way: yyyy-MM of one month back from today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        assertEquals(lastMonth, text(ranks.getWindow().getDecorView(), R.id.tv_month));
        assertEquals("6000.00元", text(trades, R.id.tv_num_center));
        assertEquals("孙丽", text(trades, R.id.tv_name_left));
        // The empty third place is INVISIBLE rather than GONE, so the podium keeps its layout.
        assertEquals(View.INVISIBLE, trades.findViewById(R.id.rl_right).getVisibility());
        assertEquals(0, rows(trades));

        // Tapping the podium's centre opens that agent's detail for the selected month.
        trades.findViewById(R.id.rl_center).performClick();
        RankDetailActivity detail = next(ranks, RankDetailActivity.class);
        // Waits until the month amount arrives with its unit before the page is read.
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_amount_month).endsWith("元"));
        View d = detail.getWindow().getDecorView();
        assertEquals("周敏", text(d, R.id.tv_name));
        assertEquals(lastMonth + " 月度数据", text(d, R.id.tv_month));
        assertEquals("6000.00元", text(d, R.id.tv_amount_month));
        assertEquals("16000.00元", text(d, R.id.tv_sum_amount));
    }

    @Test
    public void activationAndProfitRankings() throws Exception {
        RankActivity ranks = openRanks();
        View activations = page(ranks, 1);
        // Six list rows, so the activation ranking's first page has nine entries.
        idleUntil(() -> rows(activations) == 6);
        assertEquals("1台", text(activations, R.id.tv_num_center));
        View profit = page(ranks, 2);
        idleUntil(() -> rows(profit) == 7);
        assertEquals("孙丽", text(profit, R.id.tv_name_center));
        assertEquals("5.50元", text(profit, R.id.tv_num_center));
        // a list row opens that agent's detail for the month
        RecyclerView list = profit.findViewById(R.id.rv);
        idleUntil(() -> list.getChildCount() > 0);
        // The first list row is rank 4, following the three on the podium.
        String fourth = texts(list.getChildAt(0));
        assertTrue(fourth, fourth.startsWith("4 | 郑洁"));
        // Each row must span the full width of the list.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        // The click goes to the row's container, the view that opens the detail.
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();
        RankDetailActivity detail = next(ranks, RankDetailActivity.class);
        assertEquals("郑洁", text(detail.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLaterPageThatFailsIsAskedAgainAndAnEmptyOneKeepsTheRanking() throws Exception {
        // every agent of the team has a figure this month in all three rankings: 11 entries, two pages
        State s = server.state();
        // splits is private in State, so it is reached by reflection, both to add profit entries
        // and later to clear them.
        java.lang.reflect.Field field = State.class.getDeclaredField("splits");
        field.setAccessible(true);
        List<State.Split> splits = (List<State.Split>) field.get(s);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Every addition happens while holding the State's monitor, so code that synchronizes on
        // it sees the changes whole.
        synchronized (s) {
            for (State.Account a : s.accounts) {
                // Only accounts under A20001 get a terminal and a split, which gives every team
                // member a figure in each ranking.
                if (!"A20001".equals(a.parentNo)) continue;
                State.Terminal t = new State.Terminal();
                // Building the terminal SN from the merchant number keeps each one distinct.
                t.termSn = "CJX" + a.merchantNo;
                t.ownerNo = a.merchantNo;
                t.activateTime = month + "-01 10:00:00";
                s.terminals.add(t);
                State.Split split = new State.Split();
                split.agentNo = a.merchantNo;
                split.type = "0";
                split.createTime = month + "-01 10:00:00";
                split.profitAmount = 1;
                splits.add(split);
            }
        }
        // urls and emptied are indexed by page: trade, activation, profit.
        String[] urls = {ApiConfig.tradeListUrl, ApiConfig.posCountUrl, ApiConfig.splitUrl};
        // Each runnable removes what its ranking counts: all trades, every activation time, or all
        // profit splits.
        Runnable[] emptied = {s.trades::clear, () -> s.terminals.forEach(t -> t.activateTime = null), splits::clear};
        // The trade ranking's first load fails as the screen opens.
        server.failNext(ApiConfig.tradeListUrl);
        RankActivity ranks = openRanks();
        for (int i = 0; i < 3; i++) {
            View p = page(ranks, i);
            Fragment f = ((FragmentPagerAdapter) ((ViewPager) ranks.findViewById(R.id.viewpager)).getAdapter()).getItem(i);
            SmartRefreshLayout layout = p.findViewById(R.id.sRefreshLayout);
            if (i == 0) {
                // the trade ranking failed to load: no podium without entries to tap, until a pull
                settleRequests();
                // With no entries the podium stays hidden, so nothing on it can be tapped.
                assertEquals(View.INVISIBLE, p.findViewById(R.id.rl_center).getVisibility());
                ((OnRefreshListener) f).onRefresh(layout);
            }
            // Seven rows means the first page of ten has arrived.
            idleUntil(() -> rows(p) == 7);
            // The failed load-more brings nothing, and the retry must fetch the same second page,
            // adding the eleventh entry.
            server.failNext(urls[i]);
            ((OnLoadMoreListener) f).onLoadMore(layout);
            settleRequests();
            ((OnLoadMoreListener) f).onLoadMore(layout);
            idleUntil(() -> rows(p) == 8);
            // the figures are withdrawn after a pull: the second page comes back empty
            ((OnRefreshListener) f).onRefresh(layout);
            // The pull reloads only the first page, which takes the list back to seven rows.
            idleUntil(() -> rows(p) == 7);
            synchronized (s) {
                // From here the second page comes back empty, and the ranking already shown must
                // stay: podium and list visible, no empty view, seven rows.
                emptied[i].run();
            }
            ((OnLoadMoreListener) f).onLoadMore(layout);
            settleRequests();
            assertEquals(View.VISIBLE, p.findViewById(R.id.rl_center).getVisibility());
            assertEquals(View.VISIBLE, p.findViewById(R.id.rv).getVisibility());
            assertEquals(View.GONE, p.findViewById(R.id.ll_empty).getVisibility());
            assertEquals(7, rows(p));
        }
    }
}
