/*
 * Covers the settings screen and what it opens: about us with its call action, logout, and pay
 * password setup. settings() logs in, walks to the settings screen and keeps the main activity in
 * the main field so tests can check later that it finished. shown and confirm are static so other
 * test classes can use them; shown scans every dialog Robolectric recorded and keeps the last one
 * still showing that contains the given view.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AboutUsActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.PaySettingActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettingActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;
import com.sytebex.chuangjieyun.utils.DeviceIdUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AccountTest {

    /**
     * Set only by settings(); null in any test that has not called it.
     */
    private MainActivity main;

    private SettingActivity settings() throws Exception {
        main = login("13800000002", "123456");
        tap(main.findViewById(R.id.tv_mine));
        tap(main.findViewById(R.id.rl_setting));
        return next(main, SettingActivity.class);
    }

    /** Taps the confirm button of the confirm dialog shown last. */
    static void confirm() {
        tap(shown(R.id.bt_exit_ensure).findViewById(R.id.bt_exit_ensure));
    }

    /** The dialog shown last that holds the view (a loading dialog may have come up after it). */
    static Dialog shown(int viewId) {
        Dialog found = null;
        // Overwrites found on every match, so the last showing match wins; returns null when no
        // showing dialog holds the view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) found = d;
        return found;
    }

    @Test
    public void aboutUsShowsTheTextVersionAndPhoneAndCallsItOnceAllowed() throws Exception {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.about_us));
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        TextView call = about.findViewById(R.id.tv_call);
        // The phone number arrives from a reply, so the field is polled until it is filled.
        idleUntil(() -> call.getText().length() > 0);
        assertEquals("400-800-1234", call.getText().toString());
        assertEquals("当前版本:1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(texts(about.getWindow().getDecorView()).contains("移动办公平台"));

        tap(about.findViewById(R.id.ll_call));
        // Without CALL_PHONE the first confirm only requests the permission and places no call.
        confirm();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, tapping and confirming again starts an ACTION_CALL to a
        // tel: URI built from the shown number.
        tap(about.findViewById(R.id.ll_call));
        confirm();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void logoutClearsTheTokenAndAliasAndOpensLogin() throws Exception {
        SettingActivity settings = settings();
        // Waits until the push alias equals the device id, so the final check proves logout
        // cleared it rather than that it was never set.
        idleUntil(() -> DeviceIdUtils.getDeviceId(main).equals(StartAndLoginTest.currentAlias()));
        tap(settings.findViewById(R.id.tv_login_out));
        confirm();
        assertEquals("", MyApplication.getUserToken(settings));
        next(settings, LoginRegisterActivity.class);
        // Logout finishes both settings and the main screen behind it.
        assertTrue(settings.isFinishing() && main.isFinishing());
        idleUntil(() -> StartAndLoginTest.currentAlias() == null);
    }

    @Test
    public void payPasswordIsSetWithAnSmsCodeAndTheGrid() throws Exception {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.pay_setting));
        PaySettingActivity pay = next(settings, PaySettingActivity.class);
        tap(pay.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", tip(pay));
        ((EditText) pay.findViewById(R.id.et_username)).setText("13800000001");
        tap(pay.findViewById(R.id.tv_get_code));
        // A registered mobile other than the logged-in account's is refused with a toast asking
        // for this account's bound mobile.
        toastShows("请输入本账号绑定的手机号");
        ((EditText) pay.findViewById(R.id.et_username)).setText("13800000002");
        tap(pay.findViewById(R.id.tv_sure));
        // With a mobile but no code, submitting gives the enter-code tip.
        assertEquals("请输入验证码", tip(pay));
        tap(pay.findViewById(R.id.tv_get_code));
        toastShows("获取验证码成功");

        ((EditText) pay.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000002"));
        tap(pay.findViewById(R.id.tv_sure));
        // A correct code opens the password grid dialog; typing six digits into its first child
        // submits with no further tap.
        Dialog grid = shown(R.id.psw_view);
        ((EditText) ((ViewGroup) grid.findViewById(R.id.psw_view)).getChildAt(0)).setText("135790");
        toastShows("支付密码设置成功！");
        assertTrue(pay.isFinishing());
    }
}
