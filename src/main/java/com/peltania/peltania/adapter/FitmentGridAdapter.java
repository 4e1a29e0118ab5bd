/*
 * Shows home picture grid entries as image-only grid cells with rounded corners. BaseListAdapter
 * supplies the context, the inflater and the items. Each cell's ImageView is cached in an
 * ImageHolder stored as the view's tag, and it is resized and given its image on every call. A
 * missing URL falls back to the default_pic_grid picture through ImageLoader's empty-URI handling.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.HomePicGridBean;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class FitmentGridAdapter extends BaseListAdapter<HomePicGridBean.DataEntity> {
    /**
     * Shared by all cells: cached in memory and on disk, with default_pic_grid shown while
     * loading, for an empty URI and on failure. RoundedBitmapDisplayer(10) draws each bitmap with
     * a 10-pixel corner radius.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.default_pic_grid)
            .showImageForEmptyUri(R.mipmap.default_pic_grid)
            .showImageOnFail(R.mipmap.default_pic_grid)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();

    public FitmentGridAdapter(Context context, List<HomePicGridBean.DataEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        // First use of a cell inflates item_fitment_grid and caches its ImageView; a recycled cell
        // reads the holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fitment_grid, parent, false);
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_fitment_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // The cell is sized again on every call because a recycled cell may come from any
        // position.
        AppUtils.setViewSizeByRatio(context, holder.image, 0.6227544910179641, AppUtils.dpToPx(context, 30.0F), 2);
        // A null or empty URL reaches ImageLoader as an empty URI, which shows default_pic_grid
        // for it and drops any load still pending for a recycled cell.
        if (items.get(position).getImgUrl() != null) {
            ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.image, imageOptions);
        } else {
            ImageLoader.getInstance().displayImage(null, holder.image, imageOptions);
        }
        return convertView;
    }

    //图片
    private static class ImageHolder {
        ImageView image;
    }
}
