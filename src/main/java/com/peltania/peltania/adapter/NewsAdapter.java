/*
 * Shows up to three news entries as pager pages, each inflated from a layout with an icon, title
 * and description. newsList and context are read directly and no constructor assigns them, so both
 * must be set before the pager asks for the count or builds a page.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.NewsListBean;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends PagerAdapter {
    List<NewsListBean.DataEntity> newsList;
    private DisplayImageOptions displayOptions;
    Context context;

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        // The cast relies on instantiateItem returning the inflated LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        // Capped at three pages: 5 entries give 3, 2 entries give 2, and none gives 0.
        return newsList.size() > 3 ? 3 : newsList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflating with a null root leaves the root without layout params from the container.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_news, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);

        tv_name.setText(newsList.get(position).getTitle());
        tv_note.setText(newsList.get(position).getDescription());

        // 24dp converted to pixels for the current screen density.
        int height = AppUtils.dpToPx(context, 24.0F);

        // The icon is sized through AppUtils from the fixed ratio and the height computed above.
        AppUtils.setViewSizeByRatio(context,iv_icon, 0.6227544910179641, height, 2);
        ImageLoader.getInstance().displayImage(newsList.get(position).getImgUrl(), iv_icon, displayOptions);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
