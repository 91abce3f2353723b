/*
 * Checks the main screen's version check and the app's handling of JPush-style broadcasts against
 * the shared test server. The update tests set the served version with serveVersion, then log in
 * or build MainActivity, and follow either the update dialog or the warn dialog into
 * UpdateService. Each ends with a 4096-byte merchant.apk in the AppUpdate folder. The push tests
 * send broadcasts through push, which runs the main looper so the assertions see what the
 * receivers did.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.interfaces.UpdateService;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UpdateAndPushTest extends AccountTest {

    /**
     * Sets the version and its download URL together on the shared server state. For "1.1" the URL
     * becomes ApiConfig.HOST + "download/chuangjieyun-1.1.apk".
     */
    private void serveVersion(String version) {
        server.state().version.version = version;
        server.state().version.updateUrl = ApiConfig.HOST + "download/chuangjieyun-" + version + ".apk";
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogWhichDownloadsIt() throws Exception {
        login("13800000002", "123456");
        settle();
        // While the served version is not newer, login shows no dialog with the ok button.
        assertNull(SettingsTest.shown(R.id.tv_ok));

        serveVersion("1.1");
        // MainActivity is built fresh after the version change, so its check sees "1.1".
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SettingsTest.shown(R.id.tv_ok) != null);
        Dialog dialog = SettingsTest.shown(R.id.tv_ok);
        assertEquals("有新版本发布,请更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(dialog.findViewById(R.id.tv_ok));
        // The download is expected under the fixed name merchant.apk, whatever version is served.
        File apk = new File(Environment.getExternalStorageDirectory() + "/AppUpdate", "merchant.apk");
        waitFor(() -> !dialog.isShowing());
        // The same dialog object is read after it closes, and by then its title has switched.
        assertEquals("新版本更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4096, apk.length());
    }

    @Test
    public void updateServiceDownloadsWhenTheWarnDialogStartsIt() throws Exception {
        serveVersion("1.1");
        MainActivity main = login("13800000002", "123456");
        // updateUrl is set once the version reply has arrived, so the warn dialog opens only after
        // that.
        waitFor(() -> main.updateUrl != null);
        // getDeclaredMethod together with setAccessible lets the test call showWarnDialog even
        // when it is not public.
        java.lang.reflect.Method warn = MainActivity.class.getDeclaredMethod("showWarnDialog");
        warn.setAccessible(true);
        warn.invoke(main);
        tap(main.warnDialog.findViewById(R.id.tv_queding));
        // getNextStartedService takes the queued start intent off the queue, so it is read once
        // and then reused below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        // The captured intent is used to create the service and deliver onStartCommand with flags
        // 0 and start id 1.
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        TextView button = main.warnDialog.findViewById(R.id.tv_queding);
        // The warn dialog's button text is the signal that the download finished.
        waitFor(() -> "下载完成".equals(button.getText().toString()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After the download an install activity is started with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, new File(Environment.getExternalStorageDirectory() + "/AppUpdate", "merchant.apk").length());
    }

    private static void push(String action, String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app's own receivers. Every push carries the same
        // extra JSON, which later assertions expect to come through unchanged.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, value)
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}"));
        // Running the main looper lets the receivers finish before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedNotificationOpensMainWithItsExtras() throws Exception {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "激活奖励到账");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("激活奖励到账", opened.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        assertEquals("{\"type\":\"1\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
    }

    @Test
    public void aCustomMessageIsForwardedOnlyWhileTheMainScreenRuns() throws Exception {
        List<Intent> forwarded = new ArrayList<>();
        // Records whatever the app forwards on the local broadcast bus under
        // MESSAGE_RECEIVED_ACTION.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent);
            }
        }, new IntentFilter(MainActivity.MESSAGE_RECEIVED_ACTION));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "您有新的分润到账");
        assertEquals(1, forwarded.size());
        assertEquals("您有新的分润到账", forwarded.get(0).getStringExtra(MainActivity.MESSAGE_KEY));
        assertEquals("{\"type\":\"1\"}", forwarded.get(0).getStringExtra(MainActivity.EXTRAS_KEY));

        // After MainActivity is destroyed, a second message must not be forwarded, so the count
        // stays at 1.
        main.pause().stop().destroy();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "第二条");
        assertEquals(1, forwarded.size());
    }

    @Test
    public void anOlderVersionWithATwoDigitPartOffersNoUpdate() throws Exception {
        // The served version has a two-digit second part. Once every request settles, updateUrl is
        // expected to stay null, meaning no update is offered.
        serveVersion("0.11");
        MainActivity main = login("13800000002", "123456");
        settleRequests();
        assertNull(main.updateUrl);
    }
}
