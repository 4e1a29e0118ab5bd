/*
 * ExpandableListView that measures as tall as all its rows by asking for an AT_MOST height far
 * larger than any screen.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class CustomExpandableListview extends ExpandableListView
{
    public CustomExpandableListview(Context context)
    {
        super(context);
    }

    public CustomExpandableListview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomExpandableListview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to fit
        // below them.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
