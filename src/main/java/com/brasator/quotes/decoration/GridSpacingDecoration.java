/*
 * Adds even gaps between items of a grid RecyclerView by setting each item's offsets from its
 * column. The item position (adapter position minus offset) modulo spanCount gives the column.
 * includeEdge chooses whether the outer edges of the grid also get spacing. Items whose position
 * comes out below zero get all-zero offsets.
 */
package com.brasator.quotes.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    /**
     * Subtracted from every adapter position; the constructor sets it to 0 and nothing here
     * changes it.
     */
    private int offset;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        offset = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - offset; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Left and right are split so neighbouring columns always add up to spacing. For
                // example, spanCount 3 and spacing 30 give columns left/right of 30/10, 20/20 and
                // 10/30, so each inner gap is 10+20=30 and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Outer sides get zero here. With spanCount 3 and spacing 30 the columns get 0/20,
                // 10/10 and 20/0, so inner gaps are 20+10=30; integer division truncates when
                // spacing is not a multiple of spanCount.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Only rows after the first get a top gap, and bottom is never set in this branch.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
