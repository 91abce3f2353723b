/*
 * Tests the merchant rate change screen and the fee change notices, both reached from the business
 * tab. The first test submits with no SN and checks the popup tip and where it sits. It then loads
 * a terminal's rates, is refused for a rate out of range, saves rates in range, and reopens the
 * screen to see the saved values. query and type drive the same fields on every screen opened. The
 * second test opens a notice's detail from the list.
 */
package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.merchant.FeeChangeDetailActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.FeeChangeMessageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MerchantRateChangeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RatesTest extends TerminalTest {

    private static EditText field(MerchantRateChangeActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** Types an SN and leaves the field, which queries the terminal's rates. */
    private static void query(MerchantRateChangeActivity screen, String sn, String creditHint) throws Exception {
        // Focus goes to the SN field before its text is set, so moving focus to et_xyk counts as
        // leaving it. The wait ends only when the et_xyk hint equals creditHint.
        field(screen, R.id.et_sn).requestFocus();
        field(screen, R.id.et_sn).setText(sn);
        field(screen, R.id.et_xyk).requestFocus();
        idleUntil(() -> String.valueOf(field(screen, R.id.et_xyk).getHint()).equals(creditHint));
    }

    private static void type(MerchantRateChangeActivity screen, String... rates) {
        // rates are matched to these five ids by position. Fewer than five values throws
        // ArrayIndexOutOfBoundsException, and any extra values are ignored.
        int[] ids = {R.id.et_xyk, R.id.et_cxk, R.id.et_cxk_max, R.id.et_ysf, R.id.et_sm};
        for (int i = 0; i < ids.length; i++) field(screen, ids[i]).setText(rates[i]);
    }

    @Test
    public void changeATerminalsRatesWithinRange() throws Exception {
        View business = business("13800000002");
        MerchantRateChangeActivity rates = open(business, R.id.rl_3, MerchantRateChangeActivity.class);
        tap(rates, R.id.tv_sumbit);
        // A missing SN gives a popup tip, not a toast, so the test reads the latest popup window.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请输入SN号", texts(tip.getContentView()));
        int[] sn = new int[2];
        field(rates, R.id.et_sn).getLocationInWindow(sn);
        // getLocationInWindow puts x in sn[0] and y in sn[1], so the tip's window y must equal the
        // SN field's bottom edge.
        assertEquals("the tip sits under the SN field", sn[1] + field(rates, R.id.et_sn).getHeight(),
                ((android.view.WindowManager.LayoutParams) tip.getContentView().getRootView().getLayoutParams()).y);

        query(rates, "CJM100000011", "当前手续费0.600");
        type(rates, "0.70", "0.50", "20", "0.35", "0.33");
        tap(rates, R.id.tv_sumbit);
        // 0.70 is above 0.63, so it is refused. In the next step 0.55 falls inside 0.52-0.63 and
        // is accepted.
        idleUntil(() -> "贷记卡费率须在0.52-0.63之间".equals(ShadowToast.getTextOfLatestToast()));
        type(rates, "0.55", "0.50", "20", "0.35", "0.33");
        tap(rates, R.id.tv_sumbit);
        idleUntil(rates::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // A fresh screen on the same SN shows the saved 0.55 as 0.550 and the cap 20 as 20.00 in
        // its hints.
        MerchantRateChangeActivity again = open(business, R.id.rl_3, MerchantRateChangeActivity.class);
        query(again, "CJM100000011", "当前手续费0.550");
        assertEquals("当前封顶值20.00", String.valueOf(field(again, R.id.et_cxk_max).getHint()));
    }

    @Test
    public void feeChangeNoticesOpenTheirDetail() throws Exception {
        FeeChangeMessageActivity notices = open(business("13800000002"), R.id.rightImage, FeeChangeMessageActivity.class);
        RecyclerView rv = rows(notices, R.id.rv, 3);
        assertTrue(texts(rv), texts(rv).startsWith("修改商户费率 | 待审核 | SN: CJM100000011"));
        assertTrue(texts(rv), texts(rv).contains("修改商户费率 | 审核驳回 | SN: CJM100000012") && texts(rv).contains("修改我的结算费率 | 审核通过"));
        // Row 1 must be the rejected notice for CJM100000012, as the detail checks below require.
        tap(rv.getChildAt(1).findViewById(R.id.ll_item));
        FeeChangeDetailActivity detail = next(notices, FeeChangeDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("SN: CJM100000012") && shown.contains("审核驳回"));
    }
}
