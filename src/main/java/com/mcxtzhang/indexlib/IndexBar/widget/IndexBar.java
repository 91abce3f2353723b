/*
 * Vertical index strip that draws its tags in equal slots from top to bottom. On touch it maps the
 * finger's y to a tag, shows that tag in the optional pop-up TextView, and scrolls the optional
 * LinearLayoutManager to the first item carrying it. The tags start as A to Z plus #, and they are
 * replaced by the tags collected from the data when real indexing is on. setmSourceDatas reads the
 * flag as it runs, so setNeedRealIndex has to be called before it. Drawing and touch share
 * getGapHeight, so every tag owns the same slot in both.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.IndexableItem;
import com.mcxtzhang.indexlib.IndexBar.processor.IndexProcessor;
import com.mcxtzhang.indexlib.IndexBar.processor.PinyinIndexProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧竖直的 A-Z 索引条：按下某个字母时在提示框中显示它，并把列表滚到该字母的第一条
 */
public class IndexBar extends View {
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int PRESSED_BACKGROUND = 0x39000000;

    // 是否只显示数据中实际出现的Tag
    private boolean isNeedRealIndex;
    /**
     * A mutable copy of the defaults; setmSourceDatas swaps in a fresh list when real indexing is
     * on.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    /**
     * The caller's list, sorted in place. The positions getPosByTag finds in it go straight to the
     * layout manager, so they only line up if the RecyclerView shows this same list.
     */
    private List<? extends IndexableItem> mSourceDatas;
    private IndexProcessor mProcessor = new PinyinIndexProcessor();
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private Paint mPaint;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * 按拼音排序数据（就地排序）并填好每条的Tag；需要真实索引时索引条只显示出现过的Tag
     */
    public IndexBar setmSourceDatas(List<? extends IndexableItem> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        // The sort runs whether or not real indexing is on, so getPosByTag always scans sorted
        // data.
        mProcessor.sortSourceData(mSourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            mProcessor.collectIndexTags(mSourceDatas, mIndexDatas);
            // The tag count can differ from the 27 defaults, so the measured height has to be
            // recomputed.
            requestLayout();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // The width is twice the advance of "W" plus the horizontal padding, which leaves room for
        // any single letter.
        int width = (int) Math.ceil(mPaint.measureText("W")) * 2 + getPaddingLeft() + getPaddingRight();
        // Each tag gets one text line. Example: with a 20px line, 27 tags need 540px plus the
        // vertical padding. resolveSize lets an exact or at-most size from the parent override
        // these.
        int height = textHeight * mIndexDatas.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getGapHeight() {
        // Math.max keeps the divisor at 1 or more, so an empty tag list does not divide by zero.
        int count = Math.max(1, mIndexDatas.size());
        // Example: 540px of content height and 27 tags give a 20px slot per tag.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getGapHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            // The baseline is offset from the slot center by half of ascent plus descent, which
            // centers the glyph in its slot.
            canvas.drawText(mIndexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(PRESSED_BACKGROUND);
                // fall through: a press selects a letter as a move does
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    break;
                }
                // Example: with 20px slots and a top padding of 10, a touch at y = 75 gives (75 -
                // 10) / 20 = 3.25, cast to 3, which is the fourth tag.
                int index = (int) ((event.getY() - getPaddingTop()) / getGapHeight());
                // The clamp sends touches above or below the strip to the first or last tag,
                // including negative quotients that the cast truncates toward zero.
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                String tag = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                if (mLayoutManager != null) {
                    int position = getPosByTag(tag);
                    // A tag that no item carries, such as a default letter missing from the data,
                    // leaves the list where it is.
                    if (position != -1) {
                        // Offset 0 puts the group's first item at the top edge of the list.
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for every action keeps the gesture on this view, so MOVE, UP and CANCEL
        // keep arriving after DOWN.
        return true;
    }

    /**
     * 数据中第一条Tag为 tag 的位置，没有则为 -1
     */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null || tag == null) {
            return -1;
        }
        // Since the data was sorted in setmSourceDatas, the first match is the start of that tag's
        // run. The scan is linear and runs on every DOWN and MOVE.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }
}
