/*
 * Lists industry news rows, each showing a title and an image that Glide loads from the item's
 * URL. img_no_designer is shown until the load completes. Rows reuse their views through an
 * IndustryNewsViewHolder stored in the inflated view's tag.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.IndustryNewsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 业界资讯适配器
 */

public class IndustryNewsAdapter extends BaseListAdapter<IndustryNewsBean.DataEntity.NewsListEntity.RowsEntity> {

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.icon_default)
            .showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default)
            .displayer(new RoundedBitmapDisplayer(100))
            .build();

    public IndustryNewsAdapter(Context context, List<IndustryNewsBean.DataEntity.NewsListEntity.RowsEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        IndustryNewsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_instry_news, parent, false);
            holder = new IndustryNewsViewHolder();
            holder.imageView = ( ImageView ) convertView.findViewById(R.id.iv_icon);
            holder.nameView = ( TextView ) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = ( IndustryNewsViewHolder ) convertView.getTag();
        }

        // Glide ties the request to the target ImageView, so rebinding a recycled row replaces
        // that view's earlier request with the new one.
        Glide.with(context).load(items.get(position).getImgUrl())
                .placeholder(R.mipmap.img_no_designer)
                .into(holder.imageView);
        holder.nameView.setText(items.get(position).getTitle());
        return convertView;
    }

    /**
     * Holds the image and title views, which are looked up once per inflated row.
     */
    private static class IndustryNewsViewHolder {
        ImageView imageView;
        TextView  nameView;
    }
}
