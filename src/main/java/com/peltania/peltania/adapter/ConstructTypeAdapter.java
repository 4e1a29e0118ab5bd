/*
 * Renders construction contract types as single-text rows on the popup-menu row layout, with the
 * icon always hidden. The label each row shows depends on the entry's contract code.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.MyOrderDetailBean;

import java.util.List;

public class ConstructTypeAdapter extends BaseListAdapter<MyOrderDetailBean.DataEntity.ConstructType> {

	public ConstructTypeAdapter(Context context, List<MyOrderDetailBean.DataEntity.ConstructType> list) {
		super(context, list);
		
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ConstructTypeViewHolder holder;
		
		if (convertView == null) {
			convertView  = inflater.inflate(R.layout.item_popu_menu_list2,parent, false);
			holder = new ConstructTypeViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.item_popu_menu_icon);
			holder.name = (TextView)convertView.findViewById(R.id.item_popu_menu_name);
			
			convertView.setTag(holder);
			
		} else {
			holder = (ConstructTypeViewHolder) convertView.getTag();
		}

		// Icon and text are reset first because convertView may be a recycled row; an entry that
		// sets no label below then shows blank instead of the previous row's text.
		holder.icon.setVisibility(View.GONE);
		holder.name.setText("");

		// Rows whose contract name is null or empty are left blank.
		if (items.get(position).getContractName() != null && !"".equals(items.get(position).getContractName())) {
			// Code ContractType-101 shows the entry's own contract name, 102 and 103 show fixed
			// labels, and any other code leaves the row empty.
			switch (items.get(position).getContractCode()){
				case "ContractType-101":
					holder.name.setText(items.get(position).getContractName());
					break;
				case "ContractType-102":
					holder.name.setText("设计合同");
					break;
				case "ContractType-103":
					holder.name.setText("施工合同");
					break;
			}

		}

		return convertView;
	}

	private static class ConstructTypeViewHolder {
		ImageView icon;
		TextView name;
	}

}
