/*
 * Binds popup menu entries to rows made of an optional icon and a name, reusing rows through a
 * holder kept in the view tag.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.PopuMenuListBean;

import java.util.List;

public class PopuMenuAdapter extends BaseListAdapter<PopuMenuListBean> {

	public PopuMenuAdapter(Context context, List<PopuMenuListBean> list) {
		super(context, list);
		
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		PopuMenuViewHolder holder;
		
		if (convertView == null) {
			convertView  = inflater.inflate(R.layout.item_popu_menu_list,parent, false);
			holder = new PopuMenuViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.item_popu_menu_icon);
			holder.name = (TextView)convertView.findViewById(R.id.item_popu_menu_name);
			
			convertView.setTag(holder);
			
		} else {
			holder = (PopuMenuViewHolder) convertView.getTag();
		}
		
		// An icon value of 0 means the entry has no icon resource; clearing the drawable then
		// stops a recycled row from showing the previous entry's icon.
		if (items.get(position).getIcon() != 0) {
			holder.icon.setImageResource(items.get(position).getIcon());
		} else {
			holder.icon.setImageDrawable(null);
		}
		holder.name.setText(items.get(position).getName());
		
		return convertView;
	}

	/**
	 * Holds the icon and name views of one row between binds.
	 */
	private static class PopuMenuViewHolder {
		ImageView icon;
		TextView name;
	}

}
