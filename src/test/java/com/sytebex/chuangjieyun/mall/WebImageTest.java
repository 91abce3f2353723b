/*
 * Robolectric test of two routes from the main screen: the ad opens WebActivity on the invite page
 * with the user's token, and the first business entry opens ImageActivity, which shows a product
 * picture.
 */
package com.sytebex.chuangjieyun.mall;

import com.sytebex.chuangjieyun.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ImageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.WebActivity;

import org.junit.Test;

/** The home tab's ad opens its page in WebActivity; the business tab's first entry shows the product picture. */
public class WebImageTest extends AppTest {

    @Test
    public void adOpensItsPageAndProductEntryShowsThePicture() throws Exception {
        MainActivity main = login("13800000002", "123456");
        ImageView ad = main.findViewById(R.id.iv_left);
        // The click is retried inside the wait until one of the clicks starts an activity, because
        // a click made before the ad is ready starts nothing.
        idleUntil(() -> {
            ad.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        WebActivity web = next(main, WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The loaded URL is the API host followed by the invite path and the current user token.
        assertEquals(ApiConfig.HOST + "page/invite?token=" + MyApplication.getUserToken(main), shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rl_1).performClick();
        ImageActivity image = next(main, ImageActivity.class);
        assertEquals("产品介绍", ((TextView) image.findViewById(R.id.info)).getText().toString());
        // The picture is the first child of the second child of the activity's root content view.
        ViewGroup page = (ViewGroup) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((ImageView) ((ViewGroup) page.getChildAt(1)).getChildAt(0)).getDrawable());
    }
}
