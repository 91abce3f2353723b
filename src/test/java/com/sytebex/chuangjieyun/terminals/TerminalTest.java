package com.sytebex.chuangjieyun.terminals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytebex.chuangjieyun.AppTest;

/** Base of the terminal-area tests. */
public abstract class TerminalTest extends AppTest {

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every tap
     * until the previous tap's re-enable message has run.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Waits for a list to show at least n rows and returns it. */
    static RecyclerView rows(Activity screen, int id, int n) throws Exception {
        RecyclerView rv = screen.findViewById(id);
        idleUntil(() -> rv.getChildCount() >= n);
        return rv;
    }

    /** Hands the result a picker finished with back to the screen that started it. */
    static void returnResult(Activity from, Activity picker) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
