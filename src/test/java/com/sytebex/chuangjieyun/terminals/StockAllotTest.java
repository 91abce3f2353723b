/*
 * Tests the stock screen of one agent login: product counts and allot history, an allot of ticked
 * terminals to a picked agent, and a retry of a failed second page. Each test starts from stock(),
 * which logs in and waits for the first two stock rows. The allot test also checks the order of
 * the commit checks: an agent is asked for before any machine. It then confirms the allot through
 * the lower stock count and the new history row.
 */
package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AllotDetailsActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MachinesAllotActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SelectAgencyActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.StockInquiryActivity;

import com.sytebex.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StockAllotTest extends TerminalTest {

    private StockInquiryActivity stock() throws Exception {
        MainActivity main = login("13800000001", "123456");
        tap(main, R.id.tv_inventory);
        StockInquiryActivity stock = next(main, StockInquiryActivity.class);
        // Waiting for two rows means every test starts on a loaded list, not an empty adapter.
        rows(stock, R.id.rv, 2);
        return stock;
    }

    @Test
    public void stockListsProductsWithCountsAndTheAllotHistory() throws Exception {
        StockInquiryActivity stock = stock();
        String shown = texts(stock.findViewById(R.id.rv));
        assertTrue(shown, shown.contains("星河电签POS") && shown.contains("库存: 5台") && shown.contains("库存: 2台"));

        tap(stock, R.id.rightText);
        AllotDetailsActivity history = next(stock, AllotDetailsActivity.class);
        RecyclerView rv = rows(history, R.id.rv, 1);
        assertTrue(texts(rv), texts(rv).startsWith("星河电签POS | 数量: | 1 | 调拨代理：王强"));
    }

    @Test
    public void allotMovesTickedTerminalsToTheAgentPicked() throws Exception {
        StockInquiryActivity stock = stock();
        // The first product holds five terminals, so the allot list waits for five SN rows.
        // Allotting two of them later leaves 5 - 2 = 3, shown as 库存: 3台.
        tap(((RecyclerView) stock.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tv_buy));
        MachinesAllotActivity allot = next(stock, MachinesAllotActivity.class);
        RecyclerView sns = rows(allot, R.id.rlv, 5);

        tap(allot, R.id.tv_commit);
        // With neither an agent nor a machine picked, only the agent toast shows.
        assertEquals("请选择代理商!", ShadowToast.getTextOfLatestToast());

        tap(allot, R.id.tv_agency);
        SelectAgencyActivity picker = next(allot, SelectAgencyActivity.class);
        RecyclerView agents = rows(picker, R.id.rv, 2);
        assertTrue(texts(agents), texts(agents).startsWith("陈刚 | 13800000006 | 李娜 | 13800000002"));
        tap(agents.getChildAt(1).findViewById(R.id.rl));
        // Robolectric does not deliver the picker's result on its own, so returnResult passes it
        // to the allot screen.
        returnResult(allot, picker);
        assertEquals("李娜", ((TextView) allot.findViewById(R.id.tv_agency)).getText().toString());

        tap(allot, R.id.tv_commit);
        assertEquals("请至少选择一台机器!", ShadowToast.getTextOfLatestToast());
        // Each SN row must span the list's full width.
        assertEquals(sns.getWidth(), sns.getChildAt(0).getWidth());
        tap(sns.getChildAt(0));
        tap(sns.getChildAt(1));
        TextView count = allot.findViewById(R.id.tv_select_count);
        assertEquals("2", count.getText().toString());
        // a pull to refresh clears the ticks and the SNs picked with them
        allot.onRefresh(allot.findViewById(R.id.sRefreshLayout));
        // The refresh reloads asynchronously, so the count is awaited rather than read at once.
        idleUntil(() -> count.getText().toString().equals("0"));
        // Rows 3 and 4 are ticked after the clear, so the two SNs committed are these, not rows 0
        // and 1.
        tap(sns.getChildAt(3));
        tap(sns.getChildAt(4));
        tap(allot, R.id.tv_commit);
        idleUntil(allot::isFinishing);
        assertEquals("调拨成功!", ShadowToast.getTextOfLatestToast());

        // onRefresh is called directly in place of a pull gesture. The wait below ends when the
        // count has dropped to 3.
        stock.onRefresh(stock.findViewById(R.id.sRefreshLayout));
        idleUntil(() -> texts(stock.findViewById(R.id.rv)).contains("库存: 3台"));
        tap(stock, R.id.rightText);
        RecyclerView history = rows(next(stock, AllotDetailsActivity.class), R.id.rv, 1);
        // The newest history row now shows quantity 2 and the agent picked in this test.
        assertTrue(texts(history), texts(history).startsWith("星河电签POS | 数量: | 2 | 调拨代理：李娜"));
    }

    @Test
    public void aFailedStockPageIsAskedForAgain() throws Exception {
        // nine more products in stock: eleven rows, ten on the first page
        for (int id = 4; id <= 12; id++) {
            // Ids 4 to 12 each add one product and one terminal. The SN is CJT1000000 followed by
            // the id: id 4 gives CJT10000004 and id 12 gives CJT100000012.
            State.Product p = new State.Product();
            p.id = id;
            p.name = "测试机具" + id;
            server.state().products.add(p);
            State.Terminal t = new State.Terminal();
            t.termSn = "CJT1000000" + id;
            t.productId = id;
            t.ownerNo = "A10001";
            server.state().terminals.add(t);
        }
        StockInquiryActivity stock = stock();
        RecyclerView rv = stock.findViewById(R.id.rv);
        // The adapter's item count is awaited, not the visible children, because all ten items of
        // the first page may not be laid out.
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        // The inherited check takes the screen, its list and the URL whose next call is made to
        // fail.
        failedNextPageIsAskedForAgain(stock, rv, ApiConfig.getProRepUrl);
    }
}
