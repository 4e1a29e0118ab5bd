/*
 * Fills a grid with design images, one per URL string in the list. Each row view is inflated once
 * and reused through a holder, resized on every bind, and given its picture asynchronously by the
 * shared ImageLoader, with rounded corners and a placeholder.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DesignImageAdapter extends BaseListAdapter<String> {

    private DisplayImageOptions displayOptions;

    public DesignImageAdapter(Context context, List<String> list) {
        super(context, list);

        // Built once per adapter and reused for every row. Images are cached in memory and on
        // disk. default_design is shown while loading, for an empty URI and on failure.
        // RoundedBitmapDisplayer draws the bitmap with a corner radius of 10.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.default_design)
                .showImageForEmptyUri(R.mipmap.default_design)
                .showImageOnFail(R.mipmap.default_design)
                .displayer(new RoundedBitmapDisplayer(10)).build();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A holder is made and tagged only when a new row is inflated; a recycled row returns its
        // holder through getTag, so findViewById runs once per view.
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_design_grid, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.item_design_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These three values are passed to AppUtils.setViewSizeByRatio on every bind, including
        // binds of recycled views.
        double ratio = 0.7852941176470588;
        int leftOffset = AppUtils.dpToPx(context, 30.0F);
        AppUtils.setViewSizeByRatio(context, viewHolder.image, ratio, leftOffset, 2);

        ImageLoader.getInstance().displayImage(items.get(position),
                viewHolder.image, displayOptions);

        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
    }

}
