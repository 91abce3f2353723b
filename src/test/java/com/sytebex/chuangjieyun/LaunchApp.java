package com.sytebex.chuangjieyun;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sytebex.chuangjieyun.ui.activity.publicact.GuideActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's run (not a *Test, so `mvn test` skips it): starts the backend stand-in and
 * the manifest's LAUNCHER activity as a phone does, then lets the app go on as a user sees it
 * (splash, guide, login), writing a screenshot of each screen to target/screenshots/ and
 * printing the texts it shows. Run through {@link LaunchMain}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {
    @Test
    public void startLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        show(splash, "1-splash.png");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = next(splash, GuideActivity.class);
        show(guide, "2-guide.png");

        guide.findViewById(R.id.tv_guide_skip).performClick();
        LoginRegisterActivity login = next(guide, LoginRegisterActivity.class);
        show(login, "3-login.png");
    }

    private static void show(Activity activity, String png) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView()) + "\n  screenshot "
                + Screenshots.write(activity.getWindow().getDecorView(), png));
    }
}
