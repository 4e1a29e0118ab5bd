/*
 * Shows discount entries as a list of image-only rows from the item_img_list layout, each loading
 * its picture from the entry's URL through the shared ImageLoader.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.DiscountListBean;
import com.peltania.peltania.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscountAdapter extends BaseListAdapter<DiscountListBean.DataEntity> {
    /**
     * One options object serves every row: images are cached in memory and on disk, and
     * default_discount stands in while loading, for an empty URL and on failure.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.default_discount)
            .showImageForEmptyUri(R.mipmap.default_discount)
            .showImageOnFail(R.mipmap.default_discount)
            .build();

    public DiscountAdapter(Context context, List<DiscountListBean.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        DiscountHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_img_list, parent, false);
            holder = new DiscountHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (DiscountHolder) convertView.getTag();
        }

        // Unlike ActionAdapter, which sizes the surrounding frame, this sizes the image view
        // itself through AppUtils.setViewSizeByRatio, with its own fixed ratio and a 30 dp value.
        AppUtils.setViewSizeByRatio(context, holder.image, 0.2783018867924528
                , AppUtils.dpToPx(context, 30.0F), 1);
        ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.image, imageOptions);

        return convertView;
    }
    private static class DiscountHolder {
        ImageView image;
    }
}
