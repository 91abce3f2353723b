/*
 * Checks the partner screens reached from home: the direct and non-direct tabs with counts in
 * their titles, search within the tab that is shown, and agency or merchant search on the result
 * screen. Two tests prepare data before the screens load, either by adding terminals or by posting
 * a sticky count. They then hand over to the shared checks that a refused or failed page is asked
 * for again on the next pull, and that a late reply to an older query does not replace the newer
 * one.
 */
package com.sytebex.chuangjieyun.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.model2.TabCount;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MerchantSearchResultActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MyPartnerActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ResultActivity;

import com.sytebex.server.State;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PartnersTest extends AgentsTest {

    @Test
    public void partnersInTwoTabsWithCountsAndSearchInTheTabShown() throws Exception {
        MainActivity main = login("13800000002", "123456");
        page(main, 0).findViewById(R.id.tv_partner).performClick();
        MyPartnerActivity partners = next(main, MyPartnerActivity.class);
        SlidingTabLayout tabs = partners.findViewById(R.id.stl);
        // The titles carry the row counts: three direct partners and two non-direct ones.
        waitFor(() -> "直属(3)".contentEquals(tabs.getTitleView(0).getText()) && "非直属(2)".contentEquals(tabs.getTitleView(1).getText()));
        View direct = tabPage(partners.getWindow().getDecorView(), 0);
        RecyclerView rv0 = direct.findViewById(R.id.rv);
        waitFor(() -> rv0.getAdapter().getItemCount() == 3);
        View indirect = tabPage(partners.getWindow().getDecorView(), 1);
        waitFor(() -> ((RecyclerView) indirect.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        assertTrue(texts(list(indirect.findViewById(R.id.rv))).contains("中山石岐水果店"));

        // Search is opened while the non-direct tab is shown, so it looks only among non-direct
        // merchants.
        tabs.getTitleView(1).performClick();
        waitFor(() -> true);
        partners.findViewById(R.id.ll_search).performClick();
        MerchantSearchResultActivity search = next(partners, MerchantSearchResultActivity.class);
        ((EditText) search.findViewById(R.id.et_content)).setText("惠州");
        RecyclerView found = search.findViewById(R.id.rv);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertTrue(texts(list(found)).contains("惠州惠城小吃店"));
        // a direct merchant's name finds nothing among the indirect ones
        ((EditText) search.findViewById(R.id.et_content)).setText("天河");
        waitFor(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void agencyAndMerchantSearch() throws Exception {
        login("13800000002", "123456");
        // the mode travels as the intent's flags: 0 agencies, 1 merchants
        Intent agencies = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).setFlags(0);
        // setup() creates, starts and resumes the activity before the search text is set.
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, agencies).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("赵");
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(list(rv)).contains("赵敏"));

        Intent merchants = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).setFlags(1);
        screen = Robolectric.buildActivity(ResultActivity.class, merchants).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("店");
        RecyclerView rv2 = screen.findViewById(R.id.rv);
        // "店" matches four merchants in merchant mode.
        waitFor(() -> rv2.getAdapter().getItemCount() == 4);
        assertTrue(texts(list(rv2)).contains("东莞长安五金店"));
    }

    @Test
    public void partnerListsLoadARefusedOrFailedPageOnTheNextPull() throws Exception {
        // 13900000001 has 11 non-direct merchants; 11 terminals of its own make 11 direct ones
        synchronized (server.state()) {
            State.Terminal sample = null;
            // The last terminal owned by A20002 becomes the template, and the clones keep its
            // other fields.
            for (State.Terminal t : server.state().terminals) if ("A20002".equals(t.ownerNo)) sample = t;
            for (int i = 0; i < 11; i++) {
                // The Gson round trip gives an independent copy, so editing the copy leaves the
                // template and the earlier clones unchanged.
                State.Terminal t = new Gson().fromJson(new Gson().toJson(sample), State.Terminal.class);
                // Serials run from 10 to 20, so each of the eleven added terminals is distinct.
                t.termSn = "CJM9000000" + (10 + i);
                t.ownerNo = "A20001";
                t.merchantName = "直营店" + i;
                server.state().terminals.add(t);
            }
        }
        MainActivity main = login("13900000001", "123456");
        page(main, 0).findViewById(R.id.tv_partner).performClick();
        MyPartnerActivity partners = next(main, MyPartnerActivity.class);
        View decor = partners.getWindow().getDecorView();
        refusedAndFailedPagesAreAskedForAgain(decor, ApiConfig.effectiveMerchantUrl);
    }

    /** 13900000001's eleven agents each have a merchant named "<name>的商户", none of them direct. */
    @Test
    public void partnerSearchesAskForAFailedPageAgainAndDropOlderReplies() throws Exception {
        // The sticky count is posted before the activity is created, and the direct title then
        // shows 12 taken from it.
        EventBus.getDefault().postSticky(new TabCount(0, 12));
        MyPartnerActivity partners = Robolectric.buildActivity(MyPartnerActivity.class).create().get();
        assertEquals("直属(12)", ((SlidingTabLayout) partners.findViewById(R.id.stl)).getTitleView(0).getText().toString());

        MainActivity main = login("13900000001", "123456");
        // Mode 1 opens the search over merchants.
        MerchantSearchResultActivity.start(main, 1);
        MerchantSearchResultActivity search = next(main, MerchantSearchResultActivity.class);
        EditText box = search.findViewById(R.id.et_content);
        RecyclerView found = search.findViewById(R.id.rv);
        // The reply to the older, broader query arrives late, so only the single row for the newer
        // name may remain.
        typeOnWhileTheOlderReplyIsLate(box, ApiConfig.effectiveMerchantUrl, "的商户", "孙丽");
        assertEquals(1, found.getAdapter().getItemCount());
        box.setText("的商户");
        // The broader query fills a full page of ten rows, which leaves a next page whose failure
        // can be tested.
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        failedNextPageIsAskedForAgain(search, found, ApiConfig.effectiveMerchantUrl);

        // The same late-reply check is run on the result screen in merchant mode, which uses the
        // terminal merchant list.
        Intent merchants = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).setFlags(1);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, merchants).setup().get();
        EditText resultBox = result.findViewById(R.id.et_content);
        RecyclerView rows = result.findViewById(R.id.rv);
        typeOnWhileTheOlderReplyIsLate(resultBox, ApiConfig.terminalMerchantListUrl, "的商户", "孙丽");
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
