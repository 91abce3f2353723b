package com.sytebex.chuangjieyun.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sytebex.chuangjieyun.AppTest;
import com.sytebex.chuangjieyun.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the account-area tests: reads the hint bubble a screen shows under a field. */
public abstract class AccountTest extends AppTest {

    /** The text of the popup window a screen added last (TipUtils' hint under a field). */
    @SuppressWarnings("unchecked")
    static String tip(Activity activity) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = (List<View>) f.get(global.getMethod("getInstance").invoke(null));
            String tip = "";
            for (View v : views) if (v.getContext() == activity && v != activity.getWindow().getDecorView()) tip = texts(v);
            return tip;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a small picture from the gallery through the screen's photo menu (PhotoPicker's or its own). */
    static void pickFromGallery(Activity screen, View opensMenu) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(opensMenu);
        tap(SettingsTest.shown(R.id.tv_from_gallery).findViewById(R.id.tv_from_gallery));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = new File(screen.getCacheDir(), "photo-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Lets the screen run its delayed posts and the replies to what they asked for come in. */
    static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Waits until the screen has shown this toast. */
    static void toastShows(String text) throws Exception {
        try {
            idleUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but the last was " + toast());
        }
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
