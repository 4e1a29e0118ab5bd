/*
 * Binds the home header grid, where each cell shows an item's name and its icon. GridViewHolder
 * keeps both views in the inflated view's tag, so recycled cells skip findViewById.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.HomeGridBean;

import java.util.List;

public class HomeGridAdapter extends BaseListAdapter<HomeGridBean> {

    public HomeGridAdapter(Context context, List<HomeGridBean> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_head_gridview, parent, false);
            holder = new GridViewHolder();
            holder.iconView = ( ImageView ) convertView.findViewById(R.id.item_homehead_icon);
            holder.nameView = ( TextView ) convertView.findViewById(R.id.item_homehead_name);
            convertView.setTag(holder);
        } else {
            holder = ( GridViewHolder ) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getName());
        // An icon id of 0 means no icon, so setImageResource is only called with a non-zero id.
        if(items.get(position).getIcon()!=0){
            holder.iconView.setImageResource(items.get(position).getIcon());
        }
        return convertView;
    }

    private static class GridViewHolder {
        ImageView iconView;
        TextView  nameView;
    }
}
