/*
 * Covers the personal centre, the real-name verification screen and avatar upload by camera.
 * Screens are reached by taps from the main activity after login, or built directly from the
 * intent the previous screen started, and gallery picks go through the base class's
 * pickFromGallery. fillIn walks the verification form's required-field toasts one by one, adding
 * each missing piece, and leaves the form complete so the caller's next tap submits it. The camera
 * test writes bytes into the newest file in the app's pictures directory, recreates the activity
 * and hands the camera result to the new instance.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.home.PersonalCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class ProfileTest extends AccountTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void personalCentreShowsMaskedIdAndCardAndUploadsAnAvatar() throws Exception {
        MainActivity main = login("13800000001", "123456");
        tap(main.findViewById(R.id.tv_mine));
        tap(main.findViewById(R.id.ll_top));
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        // The bank field is polled until it has text, so the profile reply has been shown before
        // any field is checked.
        idleUntil(() -> text(centre, R.id.tv_bank).length() > 0);
        assertEquals("张伟", text(centre, R.id.tv_name));
        // The ID keeps its first 6 and last 4 characters with 8 stars between (18 in all); the
        // card keeps its first 4 and last 4 with 11 stars (19 in all).
        assertEquals("440301********1234", text(centre, R.id.tv_id_card));
        assertEquals("6217***********7890", text(centre, R.id.tv_bank));

        pickFromGallery(centre, centre.findViewById(R.id.rl_icon));
        toastShows("头像上传成功！");
        tap(main.findViewById(R.id.tv_mine));
        // Settles before reopening so the mine tab's state is up to date when the next intent is
        // built.
        settle();
        tap(main.findViewById(R.id.ll_top));
        Intent reopened = shadowOf(main).getNextStartedActivity();
        // The reopening intent carries the avatar URL as an extra, which after the upload must
        // point under the server's files path.
        assertTrue(reopened.getStringExtra("avatar"), reopened.getStringExtra("avatar").startsWith(ApiConfig.HOST + "files/"));
    }

    /** Uploads both ID photos and types the name and ID number on the verification screen. */
    static void fillIn(Name1AuthActivity auth) throws Exception {
        tap(auth.findViewById(R.id.tv_apply));
        // Each tap reports the first missing field, in the order front photo, back photo, name, ID
        // number.
        assertEquals("请上传身份证正面照片", toast());
        pickFromGallery(auth, auth.findViewById(R.id.rl_font));
        // After a photo is picked the tap is retried until the toast moves on, because the pick
        // may still be in flight on the first attempt.
        idleUntil(() -> { tap(auth.findViewById(R.id.tv_apply)); return "请上传身份证反面照片".equals(toast()); });
        pickFromGallery(auth, auth.findViewById(R.id.rl_back));
        idleUntil(() -> { tap(auth.findViewById(R.id.tv_apply)); return "请输入姓名".equals(toast()); });
        ((EditText) auth.findViewById(R.id.et_name)).setText("刘洋");
        tap(auth.findViewById(R.id.tv_apply));
        assertEquals("请输入身份证号码", toast());
        ((EditText) auth.findViewById(R.id.et_id)).setText("44010619950505123X");
    }

    @Test
    public void verifyingFromTheHomeTabReturnsItsResult() throws Exception {
        MainActivity main = login("13800000003", "123456");
        TextView auth = main.findViewById(R.id.tv_auth);
        // Waits for the home tab to show the "verify now" label, which means the account's state
        // has been loaded.
        idleUntil(() -> "立即认证".equals(auth.getText().toString()));
        tap(auth);
        // The home tab opens verification for a result; the screen is built from that intent so
        // the result can be routed back.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        Name1AuthActivity screen = org.robolectric.Robolectric.buildActivity(Name1AuthActivity.class, opened).setup().get();
        fillIn(screen);
        tap(screen.findViewById(R.id.tv_apply));
        toastShows("实名认证成功！");
        assertTrue(screen.isFinishing());
        // Feeding the finished screen's result code back to main makes the home label switch to
        // "verified".
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), null);
        assertEquals("认证成功", auth.getText().toString());
    }

    @Test
    public void aPhotoTakenWhileTheSystemRecreatedTheScreenIsUploaded() throws Exception {
        // Both permissions are granted up front so no permission request stands between the tap
        // and the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // Registers an app that handles the capture intent so the intent resolves in the shadow
        // package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        MainActivity main = login("13800000001", "123456");
        tap(main.findViewById(R.id.tv_mine));
        tap(main.findViewById(R.id.ll_top));
        ActivityController<PersonalCenterActivity> centre = Robolectric.buildActivity(PersonalCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        tap(centre.get().findViewById(R.id.rl_icon));
        // The photo-choice dialog is found through SettingsTest.shown, which keeps the last
        // showing dialog that holds the take-photo view.
        tap(SettingsTest.shown(R.id.tv_take_pic).findViewById(R.id.tv_take_pic));
        ShadowActivity.IntentForResult camera = shadowOf(centre.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Keeps the most recently modified file in the pictures directory; with >= a later file in
        // the listing wins a tie.
        File newest = null;
        for (File f : centre.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        // Writes a few bytes so the file is not empty when the upload reads it.
        try (FileOutputStream out = new FileOutputStream(newest)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // recreate replaces the activity instance; the camera result then goes to the new one, so
        // the upload must work from state that outlives the old instance.
        centre.recreate();
        shadowOf(centre.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        toastShows("头像上传成功！");
    }
}
