/*
 * HorizontalScrollView that copies each scroll position onto one linked view, so that view scrolls
 * in step with it.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private View linkedView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        // With no linked view set, scrolling is not mirrored; scrollTo moves the linked view's
        // content to the same x and y.
        if (linkedView != null) {
            linkedView.scrollTo(l, t);
        }
    }

    public void setScrollView(View linkedView) {
        this.linkedView = linkedView;
    }
}
