/*
 * Covers app start and the login and register screen. launch resolves the launcher activity from
 * the package manager, builds it and advances the main looper two seconds so delayed navigation
 * from the splash can run; next then follows the activity started. The first test launches three
 * times with shared preferences, showing that the first run, a later run and a run with a stored
 * token take different paths. Register and login tests fill the fields, read SMS codes from the
 * test server and check tips and toasts; currentAlias reads the push alias by reflection for the
 * login and logout checks.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import android.support.design.widget.TabLayout;
import com.obrino.library.zxing.android.CaptureActivity;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.receiver.PushAliases;
import com.sytebex.chuangjieyun.utils.DeviceIdUtils;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.GuideActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.SplashActivity;
import com.sytebex.chuangjieyun.utils.SpUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartAndLoginTest extends AccountTest {

    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The start activity comes from the manifest's launcher entry, so the test follows
        // whatever is declared there.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        // Two seconds of looper time, enough for the splash to move on in the tests below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static Class<? extends Activity> launchClass(Intent launch) {
        try {
            return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Turns a class that cannot be found into a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstRunShowsTheGuideThenLaterRunsGoToLoginAndAStoredTokenToMain() throws Exception {
        // On the first run the guide opens and stays open until skipped.
        GuideActivity guide = next(launch(), GuideActivity.class);
        assertFalse(guide.isFinishing());
        tap(guide.findViewById(R.id.tv_guide_skip));
        next(guide, LoginRegisterActivity.class);

        // A later launch still passes through the guide, but it finishes at once and opens login.
        GuideActivity again = next(launch(), GuideActivity.class);
        assertTrue(again.isFinishing());
        LoginRegisterActivity login = next(again, LoginRegisterActivity.class);
        assertFalse(login.isFinishing());

        SpUtils.putString(login, "token", "t-1");
        // With a token stored, the login screen opened from the guide finishes at once and opens
        // main.
        LoginRegisterActivity withToken = next(next(launch(), GuideActivity.class), LoginRegisterActivity.class);
        assertTrue(withToken.isFinishing());
        next(withToken, MainActivity.class);
    }

    private static LoginRegisterActivity registerTab() {
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        return screen;
    }

    @Test
    public void registerWithAnSmsCodeAndAScannedInviteCode() throws Exception {
        LoginRegisterActivity screen = registerTab();
        ((EditText) screen.findViewById(R.id.et_tel)).setText("13700000009");
        tap(screen.findViewById(R.id.tv_get_code));
        toastShows("验证码获取成功");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(screen.findViewById(R.id.iv_scan));
        // With the camera permission granted, the scan button starts CaptureActivity for a result.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned URL ends in register/A10002, and only "A10002" lands in the invite field.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", ApiConfig.HOST + "register/A10002"));
        assertEquals("A10002", ((EditText) screen.findViewById(R.id.et_invite_code)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_code)).setText(server.lastSmsCode("13700000009"));
        ((EditText) screen.findViewById(R.id.et_psd)).setText("abc123");
        tap(screen.findViewById(R.id.tv_register));
        toastShows("注册成功！");
        // Registering opens login with the new mobile already filled in.
        LoginRegisterActivity login = next(screen, LoginRegisterActivity.class);
        assertEquals("13700000009", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        login("13700000009", "abc123");
    }

    @Test
    public void registerRefusesEmptyFieldsATakenMobileAndAWrongCode() throws Exception {
        LoginRegisterActivity screen = registerTab();
        tap(screen.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", tip(screen));
        ((EditText) screen.findViewById(R.id.et_tel)).setText("13800000002");
        tap(screen.findViewById(R.id.tv_register));
        assertEquals("请输入验证码", tip(screen));
        tap(screen.findViewById(R.id.tv_get_code));
        // Validation tips come first (mobile, then code); only a filled mobile reaches the server,
        // which refuses one already registered.
        toastShows("该手机号已注册");

        ((EditText) screen.findViewById(R.id.et_tel)).setText("13700000008");
        tap(screen.findViewById(R.id.tv_get_code));
        toastShows("验证码获取成功");
        ((EditText) screen.findViewById(R.id.et_code)).setText("000000".equals(server.lastSmsCode("13700000008")) ? "111111" : "000000");
        tap(screen.findViewById(R.id.tv_register));
        // With a wrong code, the missing invite code is still caught first.
        assertEquals("请输入邀请码", tip(screen));
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText("A10002");
        ((EditText) screen.findViewById(R.id.et_psd)).setText("12345");
        tap(screen.findViewById(R.id.tv_register));
        // "12345" has 5 characters, below the 6-16 range, so the password tip shows before any
        // request.
        assertEquals("请设置6-16位密码", tip(screen));
        ((EditText) screen.findViewById(R.id.et_psd)).setText("123456");
        tap(screen.findViewById(R.id.tv_register));
        // With every field valid, the wrong code is refused by the server.
        toastShows("验证码错误");
    }

    @Test
    public void loginStoresTheAccountAndSetsThePushAlias() throws Exception {
        MainActivity main = login("13800000002", "123456");
        assertEquals("A10002", MyApplication.getMerchantNo(main));
        assertEquals(2, MyApplication.getRoleId(main));
        assertFalse(MyApplication.getUserToken(main).isEmpty());
        // The push alias is set after login in the background, so it is polled until it equals the
        // device id.
        idleUntil(() -> DeviceIdUtils.getDeviceId(main).equals(currentAlias()));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        tap(screen.findViewById(R.id.tv_login));
        assertEquals("请输入账号", tip(screen));
        ((EditText) screen.findViewById(R.id.et_username)).setText("13800000002");
        tap(screen.findViewById(R.id.tv_login));
        assertEquals("请输入密码", tip(screen));
        ((EditText) screen.findViewById(R.id.et_psd_1)).setText("654321");
        tap(screen.findViewById(R.id.tv_login));
        toastShows("密码错误");
        // A refused login starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenShowsTheDialogClearsItAndOpensLogin() throws Exception {
        // A token stored straight into preferences makes main start as if logged in, with no login
        // call.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的登录已过期,请重新登录", shadowOf(dialog).getMessage().toString());
        // The token is already cleared while the dialog is showing, before its button is tapped.
        assertEquals("", MyApplication.getUserToken(main));
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        next(main, LoginRegisterActivity.class);
        assertTrue(main.isFinishing());
    }

    /** The alias JPush last confirmed to the app. */
    static Object currentAlias() throws Exception {
        // Reads the private currentAlias field of the PushAliases singleton; renaming that field
        // breaks this lookup.
        java.lang.reflect.Field f = PushAliases.class.getDeclaredField("currentAlias");
        f.setAccessible(true);
        return f.get(PushAliases.getInstance());
    }

    @Test
    public void backDuringTheSplashOpensNoGuide() throws Exception {
        // The splash is closed right after it starts, as a back press would do.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Three seconds is longer than launch's two, so any delayed navigation left behind would
        // have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
