package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sytebex.chuangjieyun.AppTest;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.BusinessFragment;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the terminal-area tests. */
public abstract class TerminalTest extends AppTest {

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Waits for a list to show at least n rows and returns it. */
    static RecyclerView rows(Activity screen, int id, int n) throws Exception {
        RecyclerView rv = screen.findViewById(id);
        idleUntil(() -> rv.getChildCount() >= n);
        return rv;
    }

    /** Waits for the list of a fragment's view to show at least n rows and returns it. */
    static RecyclerView rows(View page, int n) throws Exception {
        RecyclerView rv = page.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() >= n);
        return rv;
    }

    /** Opens a model list (type_view popup) and presses 完成, first ticking the given row (-1: none). */
    static void pickModel(Activity screen, int opener, int row) throws Exception {
        tap(screen, opener);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView();
        if (row >= 0) {
            RecyclerView rv = list.findViewById(R.id.rv);
            idleUntil(() -> rv.getChildCount() > row);
            tap(rv.getChildAt(row).findViewById(R.id.rl));
        }
        tap(list.findViewById(R.id.tv_done));
    }

    /** Hands the result a picker finished with back to the screen that started it. */
    static void returnResult(Activity from, Activity picker) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The view of a screen's fragment of the given class. */
    static View fragment(FragmentActivity screen, Class<? extends Fragment> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Logs in and opens the business tab (展业). */
    static View business(String mobile) throws Exception {
        MainActivity main = login(mobile, "123456");
        tap(main, R.id.tv_mall);
        return fragment(main, BusinessFragment.class);
    }

    /** The screen the business tab started last. */
    static <T extends Activity> T open(View tab, int row, Class<T> cls) {
        tap(tab.findViewById(row));
        return next((Activity) tab.getContext(), cls);
    }

    /** On a review screen: agrees to the first pending row, rejects the next through its confirmation, sees none left. */
    static void agreeThenReject(Activity check, RecyclerView pending) throws Exception {
        tap(pending.getChildAt(0).findViewById(R.id.tv_aggree));
        idleUntil(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()) && pending.getChildCount() == 1);
        tap(pending.getChildAt(0).findViewById(R.id.tv_return));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_queding));
        idleUntil(() -> "已驳回".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the confirmation stays open", confirm.isShowing());
        idleUntil(() -> check.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    /** Pulls up on the list of a screen's fragment of the given class. */
    private static void loadMore(FragmentActivity screen, Class<? extends Fragment> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) ((OnLoadMoreListener) f).onLoadMore(f.getView().findViewById(R.id.sRefreshLayout));
        }
    }

    private static int count(View page) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(R.id.rv)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * On a review screen opened while its first request failed, with eleven rows in each list: a pull-up asks
     * for the first list's first page again, and in each list a failed second page is asked for by the next pull-up.
     */
    void failedPagesAreAskedForAgain(FragmentActivity check, String url, List<Class<? extends Fragment>> lists) throws Exception {
        settleRequests();
        loadMore(check, lists.get(0));
        for (int i = 0; i < 3; i++) {
            Class<? extends Fragment> list = lists.get(i);
            ((ViewPager) check.findViewById(R.id.viewpager)).setCurrentItem(i);
            settleRequests();
            assertEquals(10, count(fragment(check, list)));
            server.failNext(url);
            loadMore(check, list);
            settleRequests();
            loadMore(check, list);
            idleUntil(() -> count(fragment(check, list)) == 11);
        }
    }
}
