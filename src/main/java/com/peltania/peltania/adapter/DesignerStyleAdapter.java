/*
 * Fills ListView rows with designer works: a picture loaded by Glide, the work name, and optional
 * style and space lines. BaseListAdapter supplies the context, the inflater and the items used
 * here. Each row's views are looked up once and kept in a DesignerHolder stored as the view's tag,
 * so a recycled convertView skips the lookups. Every field is written on every call, which keeps
 * recycled rows from showing stale content.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.DesignerStyleBean;

import java.util.List;

public class DesignerStyleAdapter extends BaseListAdapter<DesignerStyleBean.DataEntity>{
    public DesignerStyleAdapter(Context context, List<DesignerStyleBean.DataEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
       DesignerHolder holder = null;
        // First use of a row: inflate the layout, find the views once and keep them in the tag. A
        // recycled row takes its holder back from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_designer_details, parent,false);
            holder=new DesignerHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.styleText = (TextView) convertView.findViewById(R.id.tv_style);
            holder.spaceText = (TextView) convertView.findViewById(R.id.tv_space);
            convertView.setTag(holder);
        }else {
            holder= (DesignerHolder) convertView.getTag();
        }

        // Glide shows img_no_designer in the icon until the image at the work's URL has loaded.
        Glide.with(context).load(items.get(position).getImgUrl()).placeholder(R.mipmap.img_no_designer).into(holder.icon);
        // The name is always set, even when null. Style and space are shown only when non-empty.
        holder.nameText.setText(items.get(position).getWorkName());
        // An empty style or type clears the text, so a recycled row does not show the
        // previous entry's value.
        if (!StringUtils.isEmpty(items.get(position).getStyle())) {
            // Both lines are prefixed with a fixed label, so an empty value yields an empty line
            // rather than a label with nothing after it.
            holder.styleText.setText("风格：" + items.get(position).getStyle());
        } else {
            holder.styleText.setText("");
        }
        if (!StringUtils.isEmpty(items.get(position).getType())) {
            holder.spaceText.setText("空间：" + items.get(position).getType());
        } else {
            holder.spaceText.setText("");
        }

        return convertView;
    }

    /**
     * Static holder caching the four views of one row.
     */
    private static class DesignerHolder{
        ImageView icon;
        TextView nameText;
        TextView styleText;
        TextView spaceText;
    }
}
