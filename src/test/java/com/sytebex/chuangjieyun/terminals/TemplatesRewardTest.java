/*
 * Tests four flows for a logged-in agent. A fee template is picked for a terminal on QktActivity,
 * and the resulting rate is read back on the rate change screen. An agency's activation reward is
 * changed through agency and model pickers, with its range checked. The template list is checked
 * for rounding and for rows that stay closed when scrolled. A failed product load is shown to
 * clear the model of the agency picked before. pickAgency and hint are shared by the reward tests,
 * and submitted waits for a toast that arrives after the server answers.
 */
package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MerchantRateChangeActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ModifyAmountActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.QktActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SelectAgencyActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.TemplateActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.BusinessFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TemplatesRewardTest extends TerminalTest {

    private static void submitted(String toast) throws Exception {
        // A wait, not an assert, because the toast only comes once the request completes.
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFeeTemplatePickedSetsATerminalsRates() throws Exception {
        MainActivity main = login("13800000002", "123456");
        QktActivity.start(main);
        QktActivity qkt = next(main, QktActivity.class);
        tap(qkt, R.id.tv_sumbit);
        // The checks run in order: the SN first, and the template only once an SN is there.
        assertEquals("请输入SN号!", ShadowToast.getTextOfLatestToast());
        ((EditText) qkt.findViewById(R.id.et_sn)).setText("CJM100000014");
        tap(qkt, R.id.tv_sumbit);
        assertEquals("请选择录单模板!", ShadowToast.getTextOfLatestToast());
        // a name typed without the picker is no template
        ((EditText) qkt.findViewById(R.id.et_template)).setText("标准费率模板");
        // Only a template chosen through the picker counts at submit, so the typed name brings
        // back the same toast.
        tap(qkt, R.id.tv_sumbit);
        assertEquals("请选择录单模板!", ShadowToast.getTextOfLatestToast());

        tap(qkt, R.id.rl_template);
        TemplateActivity templates = next(qkt, TemplateActivity.class);
        ListView list = templates.findViewById(R.id.listview);
        // ListView only has children once laid out, so the wait is for both template rows.
        idleUntil(() -> list.getChildCount() == 2);
        assertTrue(texts(list), texts(list).startsWith("标准费率模板 | 信用卡手续费:  0.600%") && texts(list).contains("娜娜商贸餐饮模板"));
        // Tapping row 1's title selects the second template. tv_sumbit then finishes the picker
        // with a result, which returnResult hands to qkt.
        tap(list.getChildAt(1).findViewById(R.id.rl_title));
        tap(templates, R.id.tv_sumbit);
        returnResult(qkt, templates);
        assertEquals("娜娜商贸餐饮模板", ((EditText) qkt.findViewById(R.id.et_template)).getText().toString());
        tap(qkt, R.id.tv_sumbit);
        submitted("提交成功!");

        tap(main, R.id.tv_mall);
        MerchantRateChangeActivity rates = open(fragment(main, BusinessFragment.class), R.id.rl_3, MerchantRateChangeActivity.class);
        rates.findViewById(R.id.et_sn).requestFocus();
        ((EditText) rates.findViewById(R.id.et_sn)).setText("CJM100000014");
        rates.findViewById(R.id.et_xyk).requestFocus();
        // The hint 0.580 differs from the 0.600 of the standard template shown in the list, so the
        // rate came from the template picked.
        idleUntil(() -> "当前手续费0.580".equals(String.valueOf(((EditText) rates.findViewById(R.id.et_xyk)).getHint())));
    }

    private static void pickAgency(ModifyAmountActivity screen, int row, String firstModel) throws Exception {
        tap(screen, R.id.tv_agency);
        SelectAgencyActivity picker = next(screen, SelectAgencyActivity.class);
        // rows waits for row + 1 children, so the child at index row exists before it is tapped.
        tap(rows(picker, R.id.rv, row + 1).getChildAt(row).findViewById(R.id.rl));
        returnResult(screen, picker);
        // After the result, the screen loads that agency's models. The wait ends when tv_type
        // shows firstModel, and an empty firstModel waits for a cleared type.
        idleUntil(() -> firstModel.equals(((TextView) screen.findViewById(R.id.tv_type)).getText().toString()));
    }

    private static String hint(ModifyAmountActivity screen) {
        // String.valueOf turns a null hint into the text "null" instead of throwing.
        return String.valueOf(((EditText) screen.findViewById(R.id.et_amount)).getHint());
    }

    @Test
    public void changeAnAgencysActivationReward() throws Exception {
        MainActivity main = login("13800000002", "123456");
        main.startActivity(new Intent(main, ModifyAmountActivity.class));
        ModifyAmountActivity reward = next(main, ModifyAmountActivity.class);
        tap(reward, R.id.tv_sure);
        // An empty amount gives a popup tip, not a toast.
        assertEquals("请输入金额", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));

        pickAgency(reward, 0, "CJ-M1");                               // 赵敏
        assertEquals("赵敏", ((TextView) reward.findViewById(R.id.tv_agency)).getText().toString());
        assertEquals("当前奖励金额¥60.0", hint(reward));
        // Row 1 of the model list is CJ-P8, which replaces the first model shown for this agency.
        pickModel(reward, R.id.ll_type, 1);
        assertEquals("CJ-P8", ((TextView) reward.findViewById(R.id.tv_type)).getText().toString());
        // another agency: 完成 without a tick takes its first model, not the row picked before
        pickAgency(reward, 1, "CJ-M1");                               // 13800000003 (#)
        pickModel(reward, R.id.ll_type, -1);
        assertEquals("CJ-M1", ((TextView) reward.findViewById(R.id.tv_type)).getText().toString());
        // This agency's reward is 80.0, and that is also the top of the allowed range: 90 is
        // refused with 0-80.0, while 50 is accepted.
        assertEquals("当前奖励金额¥80.0", hint(reward));

        ((EditText) reward.findViewById(R.id.et_amount)).setText("90");
        tap(reward, R.id.tv_sure);
        submitted("奖励金额须在0-80.0元之间");
        ((EditText) reward.findViewById(R.id.et_amount)).setText("50");
        tap(reward, R.id.tv_sure);
        submitted("修改奖励金额成功！");
        assertTrue(reward.isFinishing());

        main.startActivity(new Intent(main, ModifyAmountActivity.class));
        ModifyAmountActivity again = next(main, ModifyAmountActivity.class);
        pickAgency(again, 1, "CJ-M1");
        // Reopening the screen and picking the same agency shows the saved 50 as 50.0.
        assertEquals("当前奖励金额¥50.0", hint(again));
    }

    @Test
    public void templateRatesRoundHalfUpAndOnlyTheFirstRowOpens() throws Exception {
        for (int i = 0; i < 15; i++) {
            com.sytebex.server.State.Template t = new com.sytebex.server.State.Template();
            t.id = 100 + i;
            t.name = "模板" + i;
            t.creditRate = 0.5005;                                    // binary a hair below 0.5005
            t.debitCapAmount = 25.005;
            // Each template is inserted at index 0, so the last one added, 模板14, ends up first in
            // the list.
            server.state().templates.add(0, t);
        }
        MainActivity main = login("13800000002", "123456");
        main.startActivity(new Intent(main, TemplateActivity.class));
        TemplateActivity templates = next(main, TemplateActivity.class);
        ListView list = templates.findViewById(R.id.listview);
        // waitFor for at least two children, since the list only lays out the rows that fit.
        waitFor(() -> list.getChildCount() >= 2);
        // the first row opens on its own, with its rates rounded half up from the decimal shown
        assertTrue(texts(list), texts(list).startsWith("模板14 | 信用卡手续费:  0.501%"));
        assertTrue(texts(list), texts(list).contains("储蓄卡手续费封顶值:  25.01元"));
        // scrolled on, the rows that reuse its view stay closed
        for (int i = 0; i < 30; i++) {
            // Thirty scrolls of 60 pixels each, 1800 in all. waitFor(() -> true) lets layout run
            // between them so views are recycled.
            list.scrollListBy(60);
            waitFor(() -> true);
        }
        assertTrue(list.getFirstVisiblePosition() > 0);
        // Once the first visible position is past 0, no shown row may include the expanded rate
        // text.
        assertTrue(texts(list), !texts(list).contains("信用卡手续费"));
    }

    @Test
    public void aFailedProductLoadLeavesNoModelOfTheAgencyBefore() throws Exception {
        MainActivity main = login("13800000002", "123456");
        main.startActivity(new Intent(main, ModifyAmountActivity.class));
        ModifyAmountActivity reward = next(main, ModifyAmountActivity.class);
        pickAgency(reward, 0, "CJ-M1");
        // Only the product load for the next agency fails. The first agency's models loaded
        // normally above.
        server.failNext(ApiConfig.getProductCashBackAgentUrl);
        // An empty firstModel waits until tv_type is cleared, instead of keeping CJ-M1.
        pickAgency(reward, 1, "");
        // With no products, the hint falls back to the prompt rather than keeping the earlier
        // agency's reward.
        assertEquals("请输入奖励金额", hint(reward));
        tap(reward, R.id.ll_type);
        assertEquals("暂无机具型号", ShadowToast.getTextOfLatestToast());
    }
}
