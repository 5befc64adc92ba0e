/*
 * Spreads a fixed horizontal spacing across the columns of a grid and adds a top gap above every
 * row except the first, working from each item's adapter position.
 */
package com.ixsavo.rcone.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topSpacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed has no adapter position, and so no column.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with spanCount 3 and spacing 30: columns get left/right 0/20, 10/10 and 20/0, so
        // each gap between neighbours sums to 30, each item gives up 20 of width, and the outer
        // edges get none.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row, which gets no top gap.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
