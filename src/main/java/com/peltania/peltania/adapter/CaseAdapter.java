/*
 * Binds case list entries to rows that show an image, a title and a description. Rows are recycled
 * through a holder kept in the view tag, and images are loaded asynchronously with Glide.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.CaseListBean;

import java.util.List;

public class CaseAdapter extends BaseListAdapter<CaseListBean.DataEntity> {

    public CaseAdapter(Context context, List<CaseListBean.DataEntity> list) {
        super(context, list);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CaseViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its child views are cached in a holder, which saves repeated findViewById lookups on
        // later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_residential_cases, parent, false);
            holder = new CaseViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.imgTitle = (TextView) convertView.findViewById(R.id.tv_img_title);
            convertView.setTag(holder);

        } else {
            holder = (CaseViewHolder) convertView.getTag();
        }
        // The placeholder image shows until the entry's image URL has loaded.
        Glide.with(context).load(items.get(position).getImgUrl()).placeholder(R.mipmap.img_no_big)
                .into(holder.icon);
        // The entry's title goes to the tv_img_title view, and its description goes to the view
        // held as name.
        holder.imgTitle.setText(items.get(position).getTitle());
        holder.name.setText(items.get(position).getDescription());

        return convertView;
    }

    private static class CaseViewHolder {

        ImageView icon;

        TextView name;

        TextView imgTitle;
    }

}
