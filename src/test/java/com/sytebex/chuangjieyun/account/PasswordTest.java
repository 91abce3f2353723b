/*
 * Covers the password reset and change screen and the login checks that follow it. resetWithSms
 * requests an SMS code, reads the code the test server recorded for that mobile, and submits it
 * with the new password; callers then confirm that the old password is refused and the new one
 * logs in. One test reaches the screen from the login page and one from settings, where success
 * also clears the stored token and opens login. The third walks the screen's validation tips and
 * server refusals in the order the screen reports them.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SettingActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.ForgetPsdActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PasswordTest extends AccountTest {

    /** Asks for the SMS code on the password screen and types it with the new password. */
    private void resetWithSms(ForgetPsdActivity screen, String mobile, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.et_username)).setText(mobile);
        tap(screen.findViewById(R.id.tv_get_code));
        // The success toast is awaited before reading the code, so lastSmsCode holds the code sent
        // for this request.
        toastShows("验证码获取成功");
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        ((EditText) screen.findViewById(R.id.et_psd)).setText(password);
        tap(screen.findViewById(R.id.tv_sure));
        toastShows("修改密码成功！");
    }

    private void loginRefused(String mobile, String password) throws Exception {
        // A fresh login screen built directly, so the check does not depend on navigation state.
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_psd_1)).setText(password);
        tap(screen.findViewById(R.id.tv_login));
        toastShows("密码错误");
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget));
        ForgetPsdActivity screen = next(login, ForgetPsdActivity.class);
        // The "forgot password" title when opened from login; the same activity shows "change
        // login password" when opened from settings.
        assertEquals("忘记密码", ((android.widget.TextView) screen.findViewById(R.id.info)).getText().toString());
        resetWithSms(screen, "13800000003", "654321");
        // The screen finishes itself once the reset succeeds.
        assertTrue(screen.isFinishing());
        loginRefused("13800000003", "123456");
        login("13800000003", "654321");
    }

    @Test
    public void passwordScreenRefusesEmptyFieldsAnUnknownMobileAndAWrongCode() throws Exception {
        ForgetPsdActivity screen = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        tap(screen.findViewById(R.id.tv_get_code));
        // Requesting a code with no mobile gives the enter-mobile tip.
        assertEquals("请输入手机号", tip(screen));
        ((EditText) screen.findViewById(R.id.et_username)).setText("13700000007");
        // With a mobile but no code, submitting gives the enter-code tip before anything reaches
        // the server.
        tap(screen.findViewById(R.id.tv_sure));
        assertEquals("请输入验证码", tip(screen));
        tap(screen.findViewById(R.id.tv_get_code));
        // A well-formed but unregistered mobile is refused by the server with a not-registered
        // toast.
        toastShows("该手机号未注册");

        ((EditText) screen.findViewById(R.id.et_username)).setText("13800000003");
        tap(screen.findViewById(R.id.tv_get_code));
        toastShows("验证码获取成功");
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000003").equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.tv_sure));
        // Even with a wrong code, an empty password is caught first with the 6-16 character tip.
        assertEquals("请设置6-16位密码", tip(screen));
        ((EditText) screen.findViewById(R.id.et_psd)).setText("654321");
        tap(screen.findViewById(R.id.tv_sure));
        // Only with a valid password does the wrong code reach the server and get refused.
        toastShows("验证码错误");
    }

    @Test
    public void changeLoginPasswordFromSettingsLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tap(main.findViewById(R.id.tv_mine));
        tap(main.findViewById(R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings.findViewById(R.id.change_psd));
        ForgetPsdActivity screen = next(settings, ForgetPsdActivity.class);
        assertEquals("修改登录密码", ((android.widget.TextView) screen.findViewById(R.id.info)).getText().toString());
        resetWithSms(screen, "13800000002", "abcdef");
        // A successful change from settings clears the stored token.
        assertEquals("", MyApplication.getUserToken(screen));
        next(screen, LoginRegisterActivity.class);
        // The main screen finishes as well, so back does not return to a logged-out main screen.
        assertTrue(main.isFinishing());
        loginRefused("13800000002", "123456");
        login("13800000002", "abcdef");
    }
}
