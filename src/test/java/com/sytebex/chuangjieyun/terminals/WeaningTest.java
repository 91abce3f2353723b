/*
 * Tests the terminal withdrawal flow, with applying done by one agent login and reviewing by
 * another. The apply test runs the submit checks in order: empty SN, unknown SN, already applied,
 * then success, which closes the screen. The review test agrees to one pending row and rejects the
 * other, then finds them in the agreed and rejected tabs of the ViewPager. The last test fills
 * each status to eleven rows and makes the first list request fail, to check that failed pages are
 * requested again.
 */
package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.merchant.WeaningApplyActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WeaningApplyCheckActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment1;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment2;
import com.sytebex.chuangjieyun.ui.fragment.merchant.weaningapplycheck.WeaningApplyCheckFragment3;
import com.sytebex.server.State;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WeaningTest extends TerminalTest {

    private static void submit(WeaningApplyActivity apply, String sn, String toast) throws Exception {
        ((EditText) apply.findViewById(R.id.et_amount)).setText(sn);
        // Resetting the toasts stops a toast from an earlier submit from meeting the wait before
        // the new answer arrives.
        ShadowToast.reset();
        tap(apply, R.id.tv_sure);
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyToWithdrawATerminal() throws Exception {
        WeaningApplyActivity apply = open(business("13800000002"), R.id.rl_5, WeaningApplyActivity.class);
        submit(apply, "", "请输入SN号");
        submit(apply, "CJM999999999", "机具不存在");
        // CJM100000013 already has a pending withdrawal, which the review test sees as the first
        // pending row.
        submit(apply, "CJM100000013", "该机具已提交撤机申请");
        submit(apply, "CJM100000012", "提交成功");
        assertTrue(apply.isFinishing());
    }

    @Test
    public void reviewerAgreesAndRejectsWithdrawals() throws Exception {
        WeaningApplyCheckActivity check = open(business("13800000001"), R.id.rl_6, WeaningApplyCheckActivity.class);
        // The pending list shows two rows, which agreeThenReject then clears one at a time.
        RecyclerView pending = rows(fragment(check, WeaningApplyCheckFragment1.class), 2);
        assertTrue(texts(pending), texts(pending).startsWith("SN序列号:  CJM100000013 | 机具型号:  CJ-M1 | 激活状态:  已激活"));

        agreeThenReject(check, pending);

        ((ViewPager) check.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView agreed = rows(fragment(check, WeaningApplyCheckFragment2.class), 2);
        assertTrue(texts(agreed), texts(agreed).startsWith("SN序列号:  CJM100000013") && texts(agreed).contains("已同意"));
        ((ViewPager) check.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView rejected = rows(fragment(check, WeaningApplyCheckFragment3.class), 2);
        // The rejected tab lists CJM100000042 first, ahead of the row just rejected.
        assertTrue(texts(rejected), texts(rejected).startsWith("SN序列号:  CJM100000042") && texts(rejected).contains("已驳回"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAFailedFirstPageByAPullUp() throws Exception {
        // eleven withdrawals in each state: two pages each
        synchronized (server.state()) {
            List<State.Weaning> weanings = server.state().weanings;
            for (String status : new String[]{"0", "1", "2"}) {
                // have counts the existing rows of this status. With one already there, i runs
                // from 1 to 10 and adds ten, giving eleven.
                long have = weanings.stream().filter(w -> w.status.equals(status)).count();
                for (long i = have; i < 11; i++) {
                    State.Weaning w = new State.Weaning();
                    // The id and SN derive from the list size, which grows with each add, so both
                    // stay unique. A size of 5 gives id 105 and SN CJM100000915.
                    w.id = 100 + weanings.size();
                    w.agentNo = "A10002";
                    w.termSn = "CJM1000009" + (10 + weanings.size());
                    w.termModel = "CJ-M1";
                    w.terminalStatus = "ACTIVE";
                    w.createTime = "2020-01-01 10:00:00";
                    w.status = status;
                    weanings.add(w);
                }
            }
        }
        // The failure is set before the screen opens, so its first list request is the one that
        // fails.
        server.failNext(ApiConfig.auditListUrl);
        WeaningApplyCheckActivity check = open(business("13800000001"), R.id.rl_6, WeaningApplyCheckActivity.class);
        List<Class<? extends Fragment>> lists = java.util.Arrays.asList(WeaningApplyCheckFragment1.class, WeaningApplyCheckFragment2.class, WeaningApplyCheckFragment3.class);
        // The base method checks each of the three tabs in the order given.
        failedPagesAreAskedForAgain(check, ApiConfig.auditListUrl, lists);
    }
}
