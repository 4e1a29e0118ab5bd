package com.peltania.peltania.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a gap after every item except the last one.
 * Orientation 1 puts the gap below an item; any other value puts it to the right.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int orientation = 1;

    public SpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only 1 selects vertical spacing; every other value, including 0, takes the horizontal
        // branch.
        if (orientation == 1) {
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                // Only the bottom edge grows, so the gap sits between this item and the one after
                // it.
                outRect.set(0, 0, 0, space);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, space, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

    }
}
