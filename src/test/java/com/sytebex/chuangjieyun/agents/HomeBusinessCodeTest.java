/*
 * Covers the home, business and QR-code tabs of the main screen (pages 0, 1 and 2) for logins with
 * different roles and verification states. Home shows the month's figures, a policy image that
 * opens a web page, entries to other screens and a banner. For an unverified login, home also
 * shows a verification bar whose outcome comes back as an activity result. The business tab shows
 * its two review entries only to role 1. The QR tab draws an invite link as a bitmap, which the
 * test decodes with ZXing, and then drives WeChat and QQ sharing, where QQ first requests storage
 * permission.
 */
package com.sytebex.chuangjieyun.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgencyJjStatistisActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgentManageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ApplyZbjActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.FeeChangeMessageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ImageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MerchantRateChangeActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MessageCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MyPartnerActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.Name1AuthActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.RankActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.StockInquiryActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WeaningApplyActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WeaningApplyCheckActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WebActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ZbjNetCheckActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeBusinessCodeTest extends AgentsTest {

    @Test
    public void homeShowsFiguresAdsAndEntries() throws Exception {
        MainActivity main = login("13800000002", "123456");
        View home = page(main, 0);
        // this month's trade volume (万元), today's profit share, cash back, new agents and merchants
        waitForText(home, "3.72");
        // Each figure sits before its label: 3.15 yuan profit share, 80.00 yuan cash back, then 0
        // new agents and 1 new merchant.
        assertTrue(texts(home), texts(home).contains("3.15 | 分润(元) | 80.00 | 返现(元) | 0 | 代理商 | 1 | 商户"));
        // A verified user does not see the verification bar, while the unverified test below
        // expects it to be visible.
        assertEquals(View.GONE, home.findViewById(R.id.rl_rz).getVisibility());
        // Waits until the policy image has a drawable before clicking it.
        waitFor(() -> ((ImageView) home.findViewById(R.id.iv_right)).getDrawable() != null);

        home.findViewById(R.id.iv_right).performClick();
        WebActivity web = next(main, WebActivity.class);
        // The web screen gets the policy page on the API host, with the current user token as a
        // query parameter.
        assertEquals(ApiConfig.HOST + "page/policy?token=" + MyApplication.getUserToken(main), web.getIntent().getStringExtra("url"));
        assertEquals(StockInquiryActivity.class.getName(), name(opens(home.findViewById(R.id.tv_inventory))));
        assertEquals(MyPartnerActivity.class.getName(), name(opens(home.findViewById(R.id.tv_partner))));
        assertEquals(RankActivity.class.getName(), name(opens(home.findViewById(R.id.tv_rank))));
        assertEquals(AgentManageActivity.class.getName(), name(opens(home.findViewById(R.id.tv_manage))));
        assertEquals(MessageCenterActivity.class.getName(), name(opens(home.findViewById(R.id.iv_info))));
        // "nothing" means the tap opened no screen, and the toast below is the only response.
        assertEquals("nothing", name(opens(home.findViewById(R.id.tv_auth))));
        assertEquals("你已认证成功,无需再次认证", ShadowToast.getTextOfLatestToast());
        // the business tab hides the two reviews from role 2
        assertEquals(View.GONE, page(main, 1).findViewById(R.id.rl_4).getVisibility());
        assertEquals(View.GONE, page(main, 1).findViewById(R.id.rl_6).getVisibility());
        // the first banner of location 1 shows
        BGABanner banner = home.findViewById(R.id.bga_banner);
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
    }

    @Test
    public void homeOfUnverifiedUserLeadsToVerificationAndShowsItsResult() throws Exception {
        MainActivity main = login("13800000003", "123456");
        View home = page(main, 0);
        waitForText(home, "立即认证");
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_rz).getVisibility());
        home.findViewById(R.id.tv_auth).performClick();
        // Verification is started for a result, so the home page learns the outcome from the
        // returned result.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Name1AuthActivity.class.getName(), started.getComponent().getClassName());
        // The test hands back result code 1, after which the bar must read "认证成功".
        shadowOf(main).receiveResult(started, 1, null);
        waitForText(home, "认证成功");
    }

    @Test
    public void businessEntriesOpenTheirScreensAndReviewsOnlyForRole1() throws Exception {
        MainActivity main = login("13800000001", "123456");
        tapTab(main, R.id.tv_mall);
        View business = page(main, 1);
        assertEquals(View.VISIBLE, business.findViewById(R.id.rl_4).getVisibility());
        assertEquals(View.VISIBLE, business.findViewById(R.id.rl_6).getVisibility());
        // The ids and screens arrays are paired by index, with entry i expected to open
        // screens[i], so both arrays must keep the same length and order.
        int[] ids = {R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6, R.id.rl_7, R.id.rightImage};
        Class<?>[] screens = {ImageActivity.class, ApplyZbjActivity.class, MerchantRateChangeActivity.class, ZbjNetCheckActivity.class,
                WeaningApplyActivity.class, WeaningApplyCheckActivity.class, AgencyJjStatistisActivity.class, FeeChangeMessageActivity.class};
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i].getName(), name(opens(business.findViewById(ids[i]))));
        // the banner of location 2
        BGABanner banner = business.findViewById(R.id.bga_banner);
        // The business tab's banner, at location 2, has a single item.
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 1);
    }

    @Test
    public void qrCodeShowsPostersWithTheInviteQrAndShares() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tapTab(main, R.id.tv_code);
        View code = page(main, 2);
        // Waiting for the invite code text makes sure the QR image has been drawn for that code.
        waitForText(code, "邀请码:A10002");
        ImageView qr = code.findViewById(R.id.code_image);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies every pixel in row order, which is what the luminance source expects for a width
        // by height image, and then decodes it with the QR reader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded link is the API host's register path followed by the invite code.
        assertEquals(ApiConfig.HOST + "register/A10002", link);

        code.findViewById(R.id.rightImage).performClick();
        // Share options open in a popup, and the latest popup recorded by the application shadow
        // is the one just shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_wx).performClick();
        waitFor(() -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // QQ asks for storage first; the answer reaches the tab: a denial shows the settings dialog, a grant shares
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            code.findViewById(R.id.rightImage).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qq).performClick();
            ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
            // Both requested permissions get the same answer, and the result is delivered through
            // the main activity.
            main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{answer, answer});
        }
        // The settings dialog from the denied round is still showing, and the toast that follows
        // shows that the granted round shared.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "QQ分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void qrCodeShareIsRefusedUntilAudited() throws Exception {
        MainActivity main = login("13800000003", "123456");
        tapTab(main, R.id.tv_code);
        View code = page(main, 2);
        waitForText(code, "邀请码:A10003");
        code.findViewById(R.id.rightImage).performClick();
        // An unaudited login is refused by toast as soon as it taps share.
        assertEquals("您的资质审核未通过，暂时无法分享！", ShadowToast.getTextOfLatestToast());
    }
}
