/*
 * Taps each bottom tab of the main screen from last to first, checking that the pager follows and
 * that only the tapped tab is selected. It then checks the back key: the first press warns by
 * toast, and the second finishes the activity. Around the second press, a security manager that
 * throws on System.exit is installed, so an exit call cannot end the test JVM, and the previous
 * manager is restored afterwards.
 */
package com.sytebex.chuangjieyun.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AgentsTest {

    @Test
    public void tabsSwitchAndReloadAndBackTwiceLeaves() throws Exception {
        MainActivity main = login("13800000002", "123456");
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.tv_home, R.id.tv_mall, R.id.tv_code, R.id.tv_detail, R.id.tv_mine};
        // The pager starts at 0, so going from last to first makes every tap change the page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tapTab(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            // The tab views are found through the parent of the home tab, and only index i may be
            // selected.
            for (int j = 0; j < tabs.length; j++) assertEquals(i == j, ((View) main.findViewById(R.id.tv_home).getParent()).findViewById(tabs[j]).isSelected());
        }
        // 我的 reloads on its tab's event: the profile shows once tapped
        tapTab(main, R.id.tv_mine);
        waitForText(page(main, 4), "李娜");

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // All other permission checks are allowed, so only exit is blocked.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
