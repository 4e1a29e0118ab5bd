/*
 * Builds one pager page per item from an inflated layout with an image, a big title and a small
 * title. The inflated LinearLayout is both the view added to the container and the key returned to
 * the pager, so destroyItem and isViewFromObject work on that same object.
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

import com.bumptech.glide.Glide;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.PlatinumCustomBean;

import java.util.List;

public class PlatinumCustomAdapter extends PagerAdapter {
    private List<PlatinumCustomBean> items;
    private Context context;

    public PlatinumCustomAdapter(List<PlatinumCustomBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        // The cast holds because instantiateItem always returns the inflated LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // With a null root the inflated view gets no layout params from the container.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_platineum, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);

        // Glide loads the image asynchronously, tied to the given context's lifecycle.
        Glide.with(context).load(items.get(position).getImgUrl()).into(iv_icon);
        tv_name.setText(items.get(position).getBigTitle());
        tv_note.setText(items.get(position).getSmallTitle());

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
