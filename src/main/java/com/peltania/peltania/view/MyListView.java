/*
 * Makes the list as tall as all its rows instead of scrolling by itself.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 显示全部行的 ListView（嵌套在可滚动容器中使用）
 */
public class MyListView extends ListView
{
    public MyListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size must fit below MeasureSpec's two mode bits; AT_MOST with this large bound lets
        // every row be measured.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
