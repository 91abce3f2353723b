/*
 * Drives the wallet screens of a logged-in account against the shared server. It covers listing
 * and changing the settlement card, a first withdrawal that detours through real-name verification
 * and card binding, withdrawals from both the profit-share and the cash-back balance, and the deal
 * statement. The helpers chain together: mineTab opens the mine tab, accounts opens the card list
 * from it, withdraw enters the amount and the pay password, and balance reads the amount back as a
 * number. Replies arrive asynchronously, so each step waits for a visible change before it
 * asserts.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.DealFormActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.DepositActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettleAccountListActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.FanxianFragment;

import org.junit.Test;

public class WalletTest extends AccountTest {

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every caller logs in with the password 123456, and settle lets the tab's loads finish before
     * the screen is returned.
     */
    private static MainActivity mineTab(String mobile) throws Exception {
        MainActivity main = login(mobile, "123456");
        tap(main.findViewById(R.id.tv_mine));
        settle();
        return main;
    }

    /**
     * Returns only once the bank name is filled in, which means the list reply has been shown.
     */
    private static SettleAccountListActivity accounts(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.rl_account));
        SettleAccountListActivity list = next(main, SettleAccountListActivity.class);
        idleUntil(() -> text(list, R.id.tv_bank_name).length() > 0);
        return list;
    }

    @Test
    public void settlementAccountIsListedAndChanged() throws Exception {
        MainActivity main = mineTab("13800000002");
        SettleAccountListActivity list = accounts(main);
        // The card shows its bank, first four digits and last four digits in separate views,
        // joined here with spaces.
        assertEquals("中国工商银行 6222 0123", text(list, R.id.tv_bank_name) + " " + text(list, R.id.tv_left) + " " + text(list, R.id.tv_right));

        tap(list.findViewById(R.id.tv_change_settle_account));
        SettleAccountActivity change = next(list, SettleAccountActivity.class);
        idleUntil(() -> text(change, R.id.tv_username).length() > 0);
        assertEquals("更改结算账户 李娜", text(change, R.id.info) + " " + text(change, R.id.tv_username));
        tap(change.findViewById(R.id.tv_sure));
        // Submitting with an empty card number stops at a local tip.
        assertEquals("请输入结算账号", tip(change));
        ((EditText) change.findViewById(R.id.et_card)).setText("6299001234567890");
        tap(change.findViewById(R.id.tv_sure));
        // A card from an unsupported bank is refused with a toast, and the screen stays open for
        // the next try.
        toastShows("暂不支持该银行的银行卡");
        ((EditText) change.findViewById(R.id.et_card)).setText("6217001234567899");
        tap(change.findViewById(R.id.tv_sure));
        toastShows("绑卡成功！");
        assertTrue(change.isFinishing());
        // The list is opened again and now shows the new card, ending 7899 as in 6217001234567899.
        assertEquals("中国建设银行 6217 7899", text(accounts(main), R.id.tv_bank_name) + " " + text(accounts(main), R.id.tv_left) + " " + text(accounts(main), R.id.tv_right));
    }

    @Test
    public void withdrawingFirstLeadsThroughVerificationAndACardToTheWithdrawal() throws Exception {
        // For 13800000003 the deposit tap first needs a confirmation and then leads to
        // Name1AuthActivity rather than straight to the withdrawal.
        MainActivity main = mineTab("13800000003");
        tap(main.findViewById(R.id.tv_deposit));
        SettingsTest.confirm();
        Name1AuthActivity auth = next(main, Name1AuthActivity.class);
        ProfileTest.fillIn(auth);
        tap(auth.findViewById(R.id.tv_apply));
        toastShows("实名认证成功！");

        SettleAccountActivity card = next(auth, SettleAccountActivity.class);
        idleUntil(() -> "刘洋".equals(text(card, R.id.tv_username)));
        // The regex needs the first four and last four characters of the ID with at least one star
        // between them, and the assertion message prints the actual text on failure.
        assertTrue(text(card, R.id.tv_id_card), text(card, R.id.tv_id_card).matches("4401\\*+123X"));
        ((EditText) card.findViewById(R.id.et_card)).setText("6228481234567890123");
        tap(card.findViewById(R.id.tv_sure));
        toastShows("绑卡成功！");
        DepositActivity deposit = next(card, DepositActivity.class);
        idleUntil(() -> text(deposit, R.id.tv_bank_name).length() > 0);
        // The withdrawal opens with the card just bound, tail 0123 of 6228481234567890123.
        assertEquals("中国农业银行 尾号0123", text(deposit, R.id.tv_bank_name) + " " + text(deposit, R.id.tv_card_no));
    }

    /** Types the amount and the pay password on the withdrawal screen. */
    private static void withdraw(DepositActivity deposit, String amount, String payPassword) {
        ((EditText) deposit.findViewById(R.id.et_amount)).setText(amount);
        // The tap opens the pay-password dialog. The callers expect the result toast right after
        // the text is set on the first child of psw_view.
        tap(deposit.findViewById(R.id.tv_sure));
        ((EditText) ((ViewGroup) SettingsTest.shown(R.id.psw_view).findViewById(R.id.psw_view)).getChildAt(0)).setText(payPassword);
    }

    /**
     * A label such as "可提现金额: ¥150.00" loses its prefix and yields 150.0. Calling this before a
     * number is shown throws NumberFormatException.
     */
    private static double balance(DepositActivity deposit) {
        return Double.parseDouble(text(deposit, R.id.tv_balance).replace("可提现金额: ¥", ""));
    }

    @Test
    public void withdrawalFromTheMineTabLowersTheProfitShareBalance() throws Exception {
        MainActivity main = mineTab("13800000002");
        tap(main.findViewById(R.id.tv_deposit));
        DepositActivity deposit = next(main, DepositActivity.class);
        RecyclerView records = deposit.findViewById(R.id.rv);
        // Waits until the balance ends in a digit, two records are listed and the card tail is
        // filled, so balance() can parse.
        waitFor(() -> text(deposit, R.id.tv_balance).matches(".*\\d") && records.getAdapter().getItemCount() == 2 && text(deposit, R.id.tv_card_no).length() > 0);
        assertEquals("分润提现", text(deposit, R.id.info));
        double before = balance(deposit);

        ((EditText) deposit.findViewById(R.id.et_amount)).setText(String.valueOf(before + 1));
        tap(deposit.findViewById(R.id.tv_sure));
        assertEquals("提现金额不能大于可提现金额", toast());
        // 123456 is the login password, so it is refused as a pay password.
        withdraw(deposit, "10", "123456");
        toastShows("支付密码错误");
        withdraw(deposit, "10", "246810");
        toastShows("提现申请已提交");
        // A successful withdrawal adds one record and lowers the balance by 10, and the 0.001
        // tolerance absorbs double rounding.
        waitFor(() -> records.getAdapter().getItemCount() == 3 && Math.abs(balance(deposit) - (before - 10)) < 0.001);
    }

    @Test
    public void withdrawalFromTheCashBackWalletLowersItsBalance() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tap(main.findViewById(R.id.tv_detail));
        // A one-element array lets the lambda pass the fragment out, because captured locals must
        // be effectively final.
        FanxianFragment[] found = new FanxianFragment[1];
        waitFor(() -> {
            // Only a FanxianFragment that already has a view counts, since its ll_tx button is
            // tapped next.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FanxianFragment && f.getView() != null) found[0] = (FanxianFragment) f;
            return found[0] != null;
        });
        FanxianFragment cashBack = found[0];
        tap(((SlidingTabLayout) main.findViewById(R.id.stl)).getTitleView(1));
        settle();
        tap(cashBack.getView().findViewById(R.id.ll_tx));
        DepositActivity deposit = next(main, DepositActivity.class);
        // Both wallets use the same DepositActivity, and only its info title tells them apart.
        assertEquals("返现提现", text(deposit, R.id.info));
        waitFor(() -> text(deposit, R.id.tv_card_no).length() > 0 && text(deposit, R.id.tv_balance).matches(".*\\d"));
        double before = balance(deposit);
        withdraw(deposit, "20", "246810");
        toastShows("提现申请已提交");
        idleUntil(() -> Math.abs(balance(deposit) - (before - 20)) < 0.001);
    }

    @Test
    public void dealFormShowsTheStatement() throws Exception {
        MainActivity main = mineTab("13800000002");
        tap(main.findViewById(R.id.rl_form));
        DealFormActivity form = next(main, DealFormActivity.class);
        // The output of texts() is matched as one joined string, with labels and values separated
        // by " | ".
        waitFor(() -> texts(form.getWindow().getDecorView()).contains("订单数 | 3"));
        assertTrue(texts(form.getWindow().getDecorView()), texts(form.getWindow().getDecorView()).contains("达标返现 | 200.00 | 统计 | 代理商数 | 2"));
    }

    @Test
    public void aTypedPhoneStaysOnATapAndAFailedCardRequestHidesTheLoading() throws Exception {
        MainActivity main = mineTab("13800000002");
        SettleAccountListActivity list = accounts(main);
        tap(list.findViewById(R.id.tv_change_settle_account));
        SettleAccountActivity change = next(list, SettleAccountActivity.class);
        idleUntil(() -> text(change, R.id.tv_username).length() > 0);
        EditText phone = change.findViewById(R.id.et_phone);
        phone.setText("13912345678");
        // Tapping the phone field must keep the number already typed.
        tap(phone);
        assertEquals("13912345678", phone.getText().toString());

        ((EditText) change.findViewById(R.id.et_card)).setText("6217001234567899");
        // The bank lookup fails once, and afterwards the loading view must be hidden again.
        server.failNext(ApiConfig.getBankCardInfoByNoUrl);
        tap(change.findViewById(R.id.tv_sure));
        settleRequests();
        assertEquals(View.GONE, change.findViewById(R.id.loading).getVisibility());
        // Next the add-card request fails; loading is hidden again and the screen does not finish.
        server.failNext(ApiConfig.addBankCardUrl);
        tap(change.findViewById(R.id.tv_sure));
        settleRequests();
        assertEquals(View.GONE, change.findViewById(R.id.loading).getVisibility());
        assertFalse(change.isFinishing());
    }
}
