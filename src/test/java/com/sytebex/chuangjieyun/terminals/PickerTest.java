/*
 * Robolectric test of the firm picker reached from the own-terminal form. It covers names grouped
 * and sorted by pinyin initial with digit-led names last, letter headers, and a side index bar
 * that jumps to a letter. Two firms whose names start with digits are added to the server state
 * first.
 */
package com.sytebex.chuangjieyun.terminals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.merchant.ApplyZbjActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SelectFirmActivity;
import com.sytebex.server.State;

import org.junit.Test;

public class PickerTest extends TerminalTest {

    @Test
    public void firmsAreIndexedByPinyinAndALetterJumpsToItsFirstRow() throws Exception {
        for (String name : new String[] {"9号", "1号"}) {
            State.Firm firm = new State.Firm();
            firm.manufactureName = name;
            server.state().firms.add(firm);
        }
        ApplyZbjActivity apply = open(business("13800000002"), R.id.rl_2, ApplyZbjActivity.class);
        tap(apply, R.id.rl_1);
        SelectFirmActivity picker = next(apply, SelectFirmActivity.class);
        // Three laid-out rows are enough to read how the list begins.
        RecyclerView rv = rows(picker, R.id.rv, 3);
        // The seeded firms sort by pinyin initial: A, B, H, L.
        assertTrue(texts(rv), texts(rv).startsWith("艾体威尔 | 百富 | 惠尔丰 | 联迪"));
        // letter headers: the first row of each letter sits under its header
        assertTrue(rv.getChildAt(1).getTop() - rv.getChildAt(0).getBottom() > 0);

        View bar = picker.findViewById(R.id.indexBar);
        // The bar has 27 equal slots, A to Z and then #. A height of 7.5 slots is the middle of
        // slot 7 (counting from 0), which is H.
        float h = bar.getHeight() / 27f * 7.5f;                      // A..Z, #: the 8th is H
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, h, 0));
        TextView hint = picker.findViewById(R.id.tvSideBarHint);
        assertEquals("H", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Touching H scrolls the list so the first H firm, at position 2, is at the top.
        idleUntil(() -> ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        assertTrue(texts(rv), texts(rv).startsWith("惠尔丰"));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, h, 0));
        assertEquals(View.GONE, hint.getVisibility());

        // names that start with a digit come last, under "#", in their own order
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Waiting on a condition that is always true just lets pending work run once before the
        // list is read.
        waitFor(() -> true);
        assertTrue(texts(rv), texts(rv).endsWith("中磁 | 1号 | 9号"));
        rv.scrollToPosition(2);
        waitFor(() -> true);

        // After scrolling to position 2, tapping the top row picks the first H firm.
        tap(rv.getChildAt(0).findViewById(R.id.rl));
        returnResult(apply, picker);
        assertEquals("惠尔丰", ((TextView) apply.findViewById(R.id.tv_firm)).getText().toString());
    }
}
