/*
 * Places every adapter item in one pass of onLayoutChildren. A cursor walks left to right, and
 * when the next item would cross the right padding it moves down by the height of the tallest item
 * in the finished row. Apart from the autoMeasure choice, it keeps no state between passes.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and wraps to a new row when the next item does not fit (spec
 * chips). All items are laid out at once; the list itself does not scroll, so it is meant for
 * short lists whose height follows their rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;

    /**
     * @param autoMeasure true to let the RecyclerView take the height of the laid-out rows
     *                    (wrap_content)
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scrap, so all views are fetched again and placed again.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // With an empty adapter the scrapped views stay detached and nothing is shown.
        if (itemCount == 0) {
            return;
        }
        int rowStart = getPaddingLeft();
        int rowEnd = getWidth() - getPaddingRight();
        int left = rowStart;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Sizes include decorations and margins, so row fitting uses each item's full
            // footprint.
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrap unless the item is the first of its row (an item wider than the row keeps a
            // row of its own).
            if (left + width > rowEnd && left > rowStart) {
                left = rowStart;
                // Trace with a content width of 300 and items 120 wide: the first two end at 120
                // and 240, and the third would end at 360, so it moves to x 0 and drops by the
                // first row's height.
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            left += width;
            // A row is as tall as its tallest item, so shorter items in the same row line up along
            // its top.
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
