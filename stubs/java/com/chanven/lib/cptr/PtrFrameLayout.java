// Stand-in for the CommonPullToRefresh library (not served): ultra-ptr's pull-to-refresh frame plus load-more
// when its list (ListView, GridView or RecyclerView) reaches its end or its "load more" footer is clicked.
package com.chanven.lib.cptr;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    private boolean loadMoreEnable;
    private boolean autoLoadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private boolean endShown;
    private OnLoadMoreListener onLoadMoreListener;
    private TextView footerText;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View list = findList(getContentView());
        // Only a ListView gets the click-to-load footer in this stub, so a GridView or
        // RecyclerView loads more only by scrolling to its end. The library also gives those lists
        // a footer: a RecyclerView through its header-and-footer adapter, and a GridView through
        // its header-and-footer grid.
        if (list instanceof ListView) {
            addFooter((ListView) list);
        }
        if (list instanceof AbsListView) {
            ((AbsListView) list).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    int extra = 0;
                    if (view instanceof ListView) {
                        extra = ((ListView) view).getHeaderViewsCount() + ((ListView) view).getFooterViewsCount();
                    }
                    onContentScrolled(totalItemCount > extra && firstVisibleItem + visibleItemCount >= totalItemCount);
                }
            });
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    onContentScrolled(adapter != null && adapter.getItemCount() > 0
                            && !recyclerView.canScrollVertically(1));
                }
            });
        }
    }

    private static View findList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void addFooter(ListView listView) {
        float density = getResources().getDisplayMetrics().density;
        footerText = new TextView(getContext());
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.GRAY);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * density);
        footerText.setPadding(padding, padding, padding, padding);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        FrameLayout footer = new FrameLayout(getContext());
        footer.addView(footerText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addFooterView(footer, null, false);
        updateFooter();
    }

    private void updateFooter() {
        if (footerText == null) {
            return;
        }
        footerText.setVisibility(loadMoreEnable ? View.VISIBLE : View.GONE);
        if (loadingMore) {
            footerText.setText("正在加载...");
        } else if (hasMore) {
            footerText.setText("点击加载更多");
        } else {
            footerText.setText("没有更多了");
        }
    }

    /** Loads more when the end of the content comes into view (not again while it stays in view). */
    private void onContentScrolled(boolean atEnd) {
        if (atEnd && !endShown && autoLoadMoreEnable) {
            loadMore();
        }
        endShown = atEnd;
    }

    private void loadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        onLoadMoreListener.loadMore();
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        if (loadMoreEnable) {
            hasMore = true;
        }
        updateFooter();
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        this.autoLoadMoreEnable = autoLoadMoreEnable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** The page asked for has been taken; hasMore tells whether another one may follow. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }
}
