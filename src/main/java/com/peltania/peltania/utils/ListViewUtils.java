/*
 * Sets a ListView's height to the sum of its item heights plus dividers, so the list lays out
 * every row at once.
 */
package com.peltania.peltania.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils
{

    /**
     * 重新丈量listview的高度
     *
     * @param mListView 需要调整的listview
     */
    public static void setListViewHeightBasedOnChildren(ListView mListView)
    {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null)
        {
            // Without an adapter the height is left unchanged.
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++)
        { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, mListView);
            // Measure specs of 0 are UNSPECIFIED, so each item reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Dividers sit only between items: 3 items with 2px dividers add 4px, and max(...,0) keeps
        // an empty list at height 0.
        params.height = totalHeight
                + (mListView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));// listView.getDividerHeight()获取子项间分隔符占用的高度
        mListView.setLayoutParams(params);
    }
}
