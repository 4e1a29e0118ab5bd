/*
 * Shows up to six house-type titles as tappable grid labels. A tap logs a button hit and opens the
 * picture screen with index 2 and the entry's id and title.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.PicSiftListBean;
import com.peltania.peltania.ui.PicActivity_;
import com.peltania.peltania.utils.AppHelper;

import java.util.List;

public class HouseTypeAdapter extends BaseListAdapter<PicSiftListBean.DataEntity.HouseTypeListEntity> {

	public HouseTypeAdapter(Context context, List<PicSiftListBean.DataEntity.HouseTypeListEntity> list) {
		super(context, list);

	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each label gets a
		// fresh listener bound to this position.
		convertView = inflater.inflate(R.layout.item_pic_grid, parent, false);
		HouseTypeViewHolder holder = new HouseTypeViewHolder();
		holder.title = (TextView) convertView.findViewById(R.id.item_pic_grid_tv);
		holder.title.setTextColor(context.getResources().getColor(R.color.color6));
		holder.title.setText(items.get(position).getTitle());
		holder.title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppHelper.recordButtonHit(2014, 1035);

				Intent intent = new Intent(context, PicActivity_.class);
				// This adapter passes index 2; the style adapter passes 1 to the same screen.
				intent.putExtra("index", 2);
				intent.putExtra("id", items.get(position).getId());
				intent.putExtra("title", items.get(position).getTitle());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class HouseTypeViewHolder {
		TextView title;
	}

	@Override
	public int getCount() {
		// Lists of up to six entries use the base count and longer lists are cut to six, so 10
		// house types show only the first 6.
		return items.size() <= 6 ? super.getCount() : 6;
	}
}
