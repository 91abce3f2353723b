package com.sytebex.chuangjieyun.agents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytebex.chuangjieyun.AppTest;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Agents-area tests: screens load on delayed posts too, so waiting also moves the main clock on. */
public abstract class AgentsTest extends AppTest {

    /** Opens the screen {@code from} started last, keeping its controller to bring it back later. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Comes back to a screen once the one it opened has closed. */
    static void backTo(ActivityController<?> screen) throws Exception {
        screen.pause().resume();
        waitFor(() -> true);
    }

    /** The view of the main screen's page i (0 home ... 4 mine). */
    static View page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The view of tab page i of a screen part holding a tab layout over the ViewPager {@code viewpager}. */
    static View tabPage(View host, int i) {
        ViewPager pager = host.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Pulls a list up for its next page, or down to reload it, as the refresh layout reports the gesture. */
    static void pull(Object fragmentOrActivity, View refreshLayout, boolean up) throws Exception {
        OnRefreshLoadMoreListener l = (OnRefreshLoadMoreListener) fragmentOrActivity;
        if (up) l.onLoadMore((RefreshLayout) refreshLayout);
        else l.onRefresh((RefreshLayout) refreshLayout);
        waitFor(() -> true);
    }

    /** The fragment of tab i of a screen part holding a tab layout over the ViewPager {@code viewpager}. */
    static Object tab(View host, int i) {
        ViewPager pager = host.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The row of a list showing the given text. */
    static View row(RecyclerView rv, String text) throws Exception {
        waitFor(() -> {
            list(rv);
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return true;
            return false;
        });
        for (int i = 0; ; i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
    }

    /** Taps a view and returns the screen it starts (null when none). */
    static Intent opens(View v) throws Exception {
        v.performClick();
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen started last, once the looper has run. */
    static Intent started() throws Exception {
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String name(Intent intent) {
        return intent == null ? "nothing" : intent.getComponent().getClassName();
    }

    /** Taps a tab of the main screen's bottom bar. */
    static void tapTab(MainActivity main, int id) throws Exception {
        ((View) main.findViewById(R.id.tv_home).getParent()).findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Waits until the texts under a view hold the given text. */
    static void waitForText(View view, String text) throws Exception {
        try {
            waitFor(() -> texts(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + texts(view));
        }
    }

    static void waitForText(Activity a, String text) throws Exception {
        waitForText(a.getWindow().getDecorView(), text);
    }

    /** Lays a list out on a screen-sized area so its rows are bound, as the screen shows them. */
    static RecyclerView list(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** Taps the confirm button of the app's confirm dialog showing the given tip. */
    static void confirm(String tip) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        waitForText(d.getWindow().getDecorView(), tip);
        d.findViewById(R.id.bt_exit_ensure).performClick();
    }

    /**
     * In both tabs of a screen whose lists hold 11 rows: a refused, then (after a pull-down back to page 1) a
     * failed next page is asked for again by the next pull-up.
     */
    void refusedAndFailedPagesAreAskedForAgain(View decor, String url) throws Exception {
        for (int i = 0; i < 2; i++) {
            RecyclerView rv = tabPage(decor, i).findViewById(R.id.rv);
            View srl = tabPage(decor, i).findViewById(R.id.sRefreshLayout);
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            server.refuseNext(url);
            pull(tab(decor, i), srl, true);
            settleRequests();
            pull(tab(decor, i), srl, true);
            waitFor(() -> rv.getAdapter().getItemCount() == 11);
            pull(tab(decor, i), srl, false);
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            server.failNext(url);
            pull(tab(decor, i), srl, true);
            settleRequests();
            pull(tab(decor, i), srl, true);
            waitFor(() -> rv.getAdapter().getItemCount() == 11);
        }
    }
}
