/*
 * Spaces the items of a grid list by a fixed number of pixels.
 */
package com.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: space below every item and between columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // The list must use a GridLayoutManager, or this cast fails.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Only items off the first column get left space; with 3 columns, positions 1, 2, 4 and 5
        // do, positions 0 and 3 don't.
        if (parent.getChildLayoutPosition(view) % spanCount != 0) {
            outRect.left = space;
        }
    }
}
