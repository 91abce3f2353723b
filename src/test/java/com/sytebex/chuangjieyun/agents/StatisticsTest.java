/*
 * Checks the terminal statistics reached from the business tab. It covers the agent list with
 * activated and not-activated counts, agency search, and a per-agent detail screen split into
 * not-activated and activated tabs. One test grows an agent's terminals past one page and passes
 * the detail screen to the shared check for refused or failed pages. The last test, with a login
 * that holds eleven agents, checks a failed next page and a late reply to an older search.
 */
package com.sytebex.chuangjieyun.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ActivateDetailActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgencyJjStatistisActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgencySearchActivity;

import com.sytebex.server.State;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StatisticsTest extends AgentsTest {

    @Test
    public void terminalStatisticsSearchAndActivateDetail() throws Exception {
        MainActivity main = login("13800000001", "123456");
        tapTab(main, R.id.tv_mall);
        page(main, 1).findViewById(R.id.rl_7).performClick();
        AgencyJjStatistisActivity stats = next(main, AgencyJjStatistisActivity.class);
        RecyclerView rv = stats.findViewById(R.id.rlv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View lina = row(rv, "李娜");
        // The agent's row shows 5 terminals activated and 7 not activated.
        assertTrue(texts(lina), texts(lina).contains("已激活: 5台 | 未激活: 7台"));

        stats.findViewById(R.id.ll_search).performClick();
        AgencySearchActivity search = next(stats, AgencySearchActivity.class);
        ((EditText) search.findViewById(R.id.et_content)).setText("陈");
        RecyclerView found = search.findViewById(R.id.rv);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertTrue(texts(list(found)).contains("陈刚"));

        row(rv, "李娜").findViewById(R.id.ll_item).performClick();
        ActivateDetailActivity detail = next(stats, ActivateDetailActivity.class);
        SlidingTabLayout tabs = detail.findViewById(R.id.stl);
        // The detail titles repeat those counts, with not activated first and activated second.
        waitFor(() -> "未激活(7)".contentEquals(tabs.getTitleView(0).getText()) && "已激活(5)".contentEquals(tabs.getTitleView(1).getText()));
        RecyclerView notActivated = tabPage(detail.getWindow().getDecorView(), 0).findViewById(R.id.rv);
        waitFor(() -> notActivated.getAdapter().getItemCount() == 7);
        // A serial that is not activated must appear in the first tab.
        assertTrue(texts(list(notActivated)).contains("CJM100000014"));
    }

    @Test
    public void activateDetailListsLoadARefusedOrFailedPageOnTheNextPull() throws Exception {
        // 李娜 holds 7 terminals not activated and 5 activated; 4 and 6 more make 11 of each
        synchronized (server.state()) {
            // Copies are collected first and added after the loops, because adding inside the loop
            // over terminals would change the list while it is being iterated.
            List<State.Terminal> added = new ArrayList<>();
            for (String status : new String[]{"INIT", "ACTIVE"}) {
                State.Terminal sample = null;
                // The last terminal of that agent with the given status becomes the template.
                for (State.Terminal t : server.state().terminals) if ("A10002".equals(t.ownerNo) && status.equals(t.status)) sample = t;
                // Four more INIT and six more ACTIVE terminals bring 7 and 5 up to 11 each, one
                // past a full page of ten.
                for (int i = 0; i < ("INIT".equals(status) ? 4 : 6); i++) {
                    State.Terminal copy = new Gson().fromJson(new Gson().toJson(sample), State.Terminal.class);
                    // Serials are numbered from added.size(), so they run from 10 to 19 across
                    // both statuses and never repeat.
                    copy.termSn = "CJM8000000" + (10 + added.size());
                    added.add(copy);
                }
            }
            server.state().terminals.addAll(added);
        }
        MainActivity main = login("13800000001", "123456");
        tapTab(main, R.id.tv_mall);
        page(main, 1).findViewById(R.id.rl_7).performClick();
        AgencyJjStatistisActivity stats = next(main, AgencyJjStatistisActivity.class);
        RecyclerView agents = stats.findViewById(R.id.rlv);
        waitFor(() -> agents.getAdapter().getItemCount() == 3);
        row(agents, "李娜").findViewById(R.id.ll_item).performClick();
        ActivateDetailActivity detail = next(stats, ActivateDetailActivity.class);
        View decor = detail.getWindow().getDecorView();
        refusedAndFailedPagesAreAskedForAgain(decor, ApiConfig.posStatisticsDetailUrl);
    }

    /** 13900000001 has eleven agents: ten on the first page, one on the second. */
    @Test
    public void aFailedPageIsAskedForAgainAndAnOlderSearchReplyIsDropped() throws Exception {
        MainActivity main = login("13900000001", "123456");
        AgencyJjStatistisActivity.start(main);
        AgencyJjStatistisActivity stats = next(main, AgencyJjStatistisActivity.class);
        RecyclerView rv = stats.findViewById(R.id.rlv);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Ten rows mean the first page is full, so the next page's failure and retry can be
        // tested.
        failedNextPageIsAskedForAgain(stats, rv, ApiConfig.posStatisticsUrl);

        stats.findViewById(R.id.ll_search).performClick();
        AgencySearchActivity search = next(stats, AgencySearchActivity.class);
        EditText box = search.findViewById(R.id.et_content);
        RecyclerView found = search.findViewById(R.id.rv);
        // The newer query matches three agents, and the late reply for the older query must not
        // replace them.
        typeOnWhileTheOlderReplyIsLate(box, ApiConfig.posStatisticsUrl, "A20", "A2001");
        assertEquals(3, found.getAdapter().getItemCount());
        box.setText("A20");
        // Typing the broader query again brings back the full first page of ten.
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        failedNextPageIsAskedForAgain(search, found, ApiConfig.posStatisticsUrl);
    }
}
