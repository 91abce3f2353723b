/*
 * Group headers for a RecyclerView, keyed by each item's tag. getItemOffsets reserves title height
 * above every item whose tag differs from the one before it, and onDraw paints a title bar into
 * that gap. onDrawOver then paints the first visible item's title pinned at the top, and pushes it
 * upward as the next group's first item arrives. Group starts are read from mDatas by layout
 * position, so the list must be the one the adapter shows, in the same order. After setmDatas,
 * offsets only follow once the RecyclerView lays out again.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.IndexableItem;

import java.util.List;

/**
 * 列表分组标题：每组第一条上方画出它的Tag，当前组的标题悬停在列表顶部
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends IndexableItem> mDatas;
    private Paint mPaint;
    private Rect mBounds = new Rect();
    /**
     * In pixels, 30dp by default. It sizes both the reserved gap and the pinned title, so
     * setmTitleHeight changes both.
     */
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF666666;
    private int mTitlePaddingLeft;

    public SuspensionDecoration(Context context, List<? extends IndexableItem> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dp values are converted to pixels once, here. Example: at density 3, 30dp becomes
        // 90px and the 10dp inset becomes 30px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        // This value is taken as pixels, unlike the 16sp default set in the constructor.
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends IndexableItem> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    private String getTag(int position) {
        // Out-of-range positions, such as -1 from position - 1 or from an empty list, give null,
        // and callers treat null as "no group".
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position).getBaseIndexTag();
    }

    /**
     * 该位置是否是一组的第一条（与上一条Tag不同）
     */
    private boolean isGroupFirst(int position) {
        String tag = getTag(position);
        // An item without a tag never starts a group, so it gets neither a gap nor a title.
        if (tag == null) {
            return false;
        }
        // Example: the tags A, A, B start groups at 0 and 2. A previous item with a null tag also
        // counts as a change, since equals(null) is false.
        return position == 0 || !tag.equals(getTag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isGroupFirst(position)) {
            // Only the top inset is set; onDraw paints the title into this gap.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupFirst(position)) {
                // The gap from getItemOffsets sits just above the child's top margin, so the bar
                // spans mTitleHeight up from there.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, getTag(position));
            }
        }
    }

    /**
     * 悬停标题：最后一条的底部碰到它时把它推上去
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = getTag(position);
        if (tag == null) {
            return;
        }
        // Without a laid-out view for that position there is no bottom edge to measure, so nothing
        // is pinned for this frame.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        boolean pushed = false;
        String nextTag = getTag(position + 1);
        // The push only happens when the next item starts a new group and the first visible item's
        // bottom has risen above the pinned bar's bottom.
        if (nextTag != null && !tag.equals(nextTag) && child.getHeight() + child.getTop() < mTitleHeight + top) {
            c.save();
            pushed = true;
            // Example: with top padding 0, a 90px title and the first item's bottom at 60, the
            // shift is 60 - 90 = -30, so the bar slides 30px up as the new group arrives.
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight - top);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleHeight, tag);
        if (pushed) {
            // save and restore limit the translation to this title, so later drawing on the canvas
            // is not shifted.
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        // The background is painted before the empty check, so an empty tag still gets a blank
        // bar.
        c.drawRect(left, top, right, bottom, mPaint);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is the bar's middle plus half the text-bounds height. Example: a bar from 0
        // to 90 and 40px-high bounds put the baseline at 45 + 20 = 65.
        c.drawText(tag, left + mTitlePaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
