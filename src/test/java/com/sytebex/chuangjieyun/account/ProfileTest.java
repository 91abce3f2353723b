package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.home.PersonalCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;

import org.junit.Test;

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
        idleUntil(() -> text(centre, R.id.tv_bank).length() > 0);
        assertEquals("张伟", text(centre, R.id.tv_name));
        assertEquals("440301********1234", text(centre, R.id.tv_id_card));
        assertEquals("6217***********7890", text(centre, R.id.tv_bank));

        pickFromGallery(centre, centre.findViewById(R.id.rl_icon));
        toastShows("头像上传成功！");
        tap(main.findViewById(R.id.tv_mine));
        settle();
        tap(main.findViewById(R.id.ll_top));
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertTrue(reopened.getStringExtra("avatar"), reopened.getStringExtra("avatar").startsWith(ApiConfig.HOST + "files/"));
    }

    /** Uploads both ID photos and types the name and ID number on the verification screen. */
    static void fillIn(Name1AuthActivity auth) throws Exception {
        tap(auth.findViewById(R.id.tv_apply));
        assertEquals("请上传身份证正面照片", toast());
        pickFromGallery(auth, auth.findViewById(R.id.rl_font));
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
        idleUntil(() -> "立即认证".equals(auth.getText().toString()));
        tap(auth);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        Name1AuthActivity screen = org.robolectric.Robolectric.buildActivity(Name1AuthActivity.class, opened).setup().get();
        fillIn(screen);
        tap(screen.findViewById(R.id.tv_apply));
        toastShows("实名认证成功！");
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), null);
        assertEquals("认证成功", auth.getText().toString());
    }
}
