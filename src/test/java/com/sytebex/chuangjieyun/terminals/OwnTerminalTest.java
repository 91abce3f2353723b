/*
 * Robolectric tests, built on TerminalTest's helpers, for applying to register one's own terminals
 * and for reviewing those applications. A merchant picks a firm in SelectFirmActivity, then a
 * model, then types SN numbers before submitting. A reviewer account works through three pager
 * tabs of pending, agreed and rejected applications. Two tests add applications to the shared
 * server state before the screen opens: one to race two approvals, and one to give each tab two
 * pages.
 */
package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.merchant.ApplyZbjActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SelectFirmActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ZbjNetCheckActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment1;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment2;
import com.sytebex.chuangjieyun.ui.fragment.merchant.zbjnetcheck.ZbjNetCheckFragment3;
import com.sytebex.server.State;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OwnTerminalTest extends TerminalTest {

    /**
     * Opens the firm picker, waits until the wanted row exists, taps it and returns the picker's
     * result to the form. Choosing a firm fills the model field with that firm's first model, and
     * the wait checks that.
     */
    private static void pickFirm(ApplyZbjActivity apply, int row, String firstModel) throws Exception {
        tap(apply, R.id.rl_1);
        SelectFirmActivity picker = next(apply, SelectFirmActivity.class);
        tap(rows(picker, R.id.rv, row + 1).getChildAt(row).findViewById(R.id.rl));
        returnResult(apply, picker);
        TextView model = apply.findViewById(R.id.tv_jj_number);
        idleUntil(() -> model.getText().toString().equals(firstModel));
    }

    /**
     * Writes into the SN field of a row that is already laid out.
     */
    private static void typeSn(RecyclerView sns, int row, String sn) {
        ((EditText) sns.getChildAt(row).findViewById(R.id.et_sn_number)).setText(sn);
    }

    @Test
    public void applyForOwnTerminalsWithAFirmItsModelAndSns() throws Exception {
        // Opened from the business tab's rl_2 entry as the 13800000002 account.
        ApplyZbjActivity apply = open(business("13800000002"), R.id.rl_2, ApplyZbjActivity.class);
        tap(apply, R.id.tv_sumbit);
        // Submitting with nothing chosen is stopped at the firm.
        assertEquals("请先选择厂商", ShadowToast.getTextOfLatestToast());

        pickFirm(apply, 1, "S90");                                    // 百富: S90, S300
        assertEquals("百富", ((TextView) apply.findViewById(R.id.tv_firm)).getText().toString());
        // Picks the second model of the chosen firm.
        pickModel(apply, R.id.rl_2, 1);
        assertEquals("S300", ((TextView) apply.findViewById(R.id.tv_jj_number)).getText().toString());
        // another firm with one model: 完成 without a tick takes its first model, not the old row
        pickFirm(apply, 0, "Y7");                                     // 艾体威尔: Y7
        pickModel(apply, R.id.rl_2, -1);
        assertEquals("Y7", ((TextView) apply.findViewById(R.id.tv_jj_number)).getText().toString());

        tap(apply, R.id.tv_sumbit);
        // With firm and model set, the next check is for SN numbers.
        assertEquals("请输入SN号", ShadowToast.getTextOfLatestToast());
        // The SN list starts with one empty row.
        RecyclerView sns = rows(apply, R.id.rlv, 1);
        typeSn(sns, 0, "ZB0000000101");
        tap(apply, R.id.tv_add_sn);
        idleUntil(() -> sns.getChildCount() == 2);
        typeSn(sns, 1, "ZB0000000101");
        tap(apply, R.id.tv_sumbit);
        // Two rows with the same SN are refused, and the message names the repeated number.
        idleUntil(() -> "SN号ZB0000000101重复".equals(ShadowToast.getTextOfLatestToast()));
        typeSn(sns, 1, "ZB0000000102");
        tap(apply, R.id.tv_sumbit);
        idleUntil(apply::isFinishing);
        assertEquals("申请入网成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewerApprovesAndRejectsOwnTerminalApplications() throws Exception {
        // The 13800000001 account reviews applications through the rl_4 entry.
        ZbjNetCheckActivity check = open(business("13800000001"), R.id.rl_4, ZbjNetCheckActivity.class);
        // The first tab holds the two pending applications, in SN order.
        RecyclerView pending = rows(fragment(check, ZbjNetCheckFragment1.class), 2);
        assertTrue(texts(pending), texts(pending).startsWith("SN序列号:  ZB0000000001 | 厂商名称:  新大陆"));

        agreeThenReject(check, pending);

        ((android.support.v4.view.ViewPager) check.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After review, the agreed tab holds the first application and the rejected tab holds the
        // second.
        RecyclerView agreed = rows(fragment(check, ZbjNetCheckFragment2.class), 2);
        assertTrue(texts(agreed), texts(agreed).startsWith("SN序列号:  ZB0000000001") && texts(agreed).contains("已同意"));
        ((android.support.v4.view.ViewPager) check.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView rejected = rows(fragment(check, ZbjNetCheckFragment3.class), 2);
        assertTrue(texts(rejected), texts(rejected).startsWith("SN序列号:  ZB0000000002") && texts(rejected).contains("已驳回"));
    }

    @Test
    public void twoQuickApprovalsRemoveTheirOwnRows() throws Exception {
        // A third application with an old submit time, which the final assertion expects to remain
        // after the first two rows are approved.
        com.sytebex.server.State.ZbApply third = new com.sytebex.server.State.ZbApply();
        third.id = 9;
        third.merNo = "A10002";
        third.termSn = "ZB0000000009";
        third.manufacture = "百富";
        third.termModel = "S90";
        third.submitTime = "2000-01-01 10:00:00";
        server.state().zbApplies.add(third);
        ZbjNetCheckActivity check = open(business("13800000001"), R.id.rl_4, ZbjNetCheckActivity.class);
        RecyclerView pending = rows(fragment(check, ZbjNetCheckFragment1.class), 2);

        // the second tap comes before the first reply is handled
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The loop sleeps until OkHttp has no running call, so the first approval has reached the
        // server while its reply has not yet been handled on the main looper.
        pending.getChildAt(0).findViewById(R.id.tv_aggree).performClick();
        while (requests.runningCallsCount() > 0) Thread.sleep(10);
        // The second tap hits the row that was second when the list was last bound.
        pending.getChildAt(1).findViewById(R.id.tv_aggree).performClick();
        settleRequests();
        // Each approval must remove its own row, which leaves only the added application.
        waitFor(() -> pending.getChildCount() == 1);
        assertTrue(texts(pending), texts(pending).startsWith("SN序列号:  ZB0000000009"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAFailedFirstPageByAPullUp() throws Exception {
        // eleven applications in each state: two pages each
        synchronized (server.state()) {
            List<State.ZbApply> applies = server.state().zbApplies;
            for (String status : new String[]{"0", "1", "2"}) {
                // Tops each status up to eleven, counting what the seed already holds.
                long have = applies.stream().filter(z -> z.status.equals(status)).count();
                for (long i = have; i < 11; i++) {
                    State.ZbApply z = new State.ZbApply();
                    // Ids and SNs are taken from the growing list size, so every new entry gets a
                    // distinct one.
                    z.id = 100 + applies.size();
                    z.merNo = "A10002";
                    z.termSn = "ZB00000009" + (10 + applies.size());
                    z.manufacture = "新大陆";
                    z.termModel = "ME31";
                    z.submitTime = "2020-01-01 10:00:00";
                    z.status = status;
                    applies.add(z);
                }
            }
        }
        // The first list request fails as the screen opens, so the first tab starts without its
        // first page.
        server.failNext(ApiConfig.listPosZbUrl);
        ZbjNetCheckActivity check = open(business("13800000001"), R.id.rl_4, ZbjNetCheckActivity.class);
        // failedPagesAreAskedForAgain works through these three fragments of the pager, one per
        // status.
        List<Class<? extends Fragment>> lists = java.util.Arrays.asList(ZbjNetCheckFragment1.class, ZbjNetCheckFragment2.class, ZbjNetCheckFragment3.class);
        failedPagesAreAskedForAgain(check, ApiConfig.listPosZbUrl, lists);
    }
}
