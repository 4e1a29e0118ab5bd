/*
 * A RecyclerView scroll listener that calls loadMore when scrolling comes to rest near the end of
 * the list. onScrolled detects the layout manager's type on each call and stores the last visible
 * adapter position. For a staggered grid that position is the largest across all spans.
 * onScrollStateChanged then uses that stored position once the state returns to idle. Subclasses
 * override loadMore.
 */
package com.peltania.peltania.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public enum LayoutManagerType {
        /**
         * 表示当前RecyclerView所使用的是一个线性布局管理器。
         */
        LinearLayout,

        /**
         * 表示当前RecyclerView所使用的是一个瀑布流布局管理器。
         */
        StaggeredGridLayout,

        /**
         * 表示当前RecyclerView所使用的是一个网格布局管理器。
         */
        GridLayout
    }

    /**
     * The last visible adapter position from the latest onScrolled; it starts at 0.
     */
    private int lastVisibleItem;
    /**
     * 0 is RecyclerView's idle state.
     */
    private int scrollState = 0;
    protected LayoutManagerType layoutManagerType;
    /**
     * One slot per span, allocated on the first staggered-grid scroll and reused afterwards.
     */
    private int[] lastPositions;

    /**
     * Each span reports its own last position, and the largest is the last item on screen; for
     * example {7, 9, 8} gives 9.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Load more once scrolling stops within the last two items
        if (visibleItemCount > 0 && scrollState == 0 && lastVisibleItem >= totalItemCount - 2) {
            loadMore(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so it must be tested before the
            // linear case.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LinearLayout;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LinearLayout:
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Resetting the type to null makes the next scroll detect it again, so a replaced
                // layout manager is picked up.
                layoutManagerType = null;
                break;
            case GridLayout:
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                layoutManagerType = null;
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                layoutManagerType = null;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // Fills lastPositions with each span's last visible position.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItem = findMax(lastPositions);
                break;
        }
    }

    /**
     * Called when scrolling stops near the end of the list; override to load more items.
     */
    public void loadMore(View recyclerView) {
    }
}
