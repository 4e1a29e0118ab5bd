/*
 * Shows filter option strings as labels and highlights the label at the selected position with its
 * own text color and background; every other label gets the default style.
 */
package com.peltania.peltania.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.R;

import java.util.List;

public class SiftMenuAdapter extends BaseListAdapter<String> {

	/**
	 * Starts at 0, so the first option is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;

	public SiftMenuAdapter(Context context, List<String> list) {
		super(context, list);

	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		SiftMenuViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sift_menu, parent, false);
			holder = new SiftMenuViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.item_sift_tv);
			convertView.setTag(holder);
		} else {
			holder = (SiftMenuViewHolder) convertView.getTag();
		}

		if (items.get(position) != null) {
			holder.label.setText(items.get(position));
		}

		// Both branches set color and background because a recycled label may still carry the
		// highlight from another position.
		if (position == selectedPosition) {
			holder.label.setTextColor(context.getResources().getColor(R.color.color1));
			holder.label.setBackgroundResource(R.drawable.corner_rectangle_kuang2);
		} else {
			holder.label.setTextColor(context.getResources().getColor(R.color.color5));
			holder.label.setBackgroundResource(R.drawable.corner_rectangle_kuang5);
		}

		return convertView;
	}
	
	/**
	 * 设置选中的位置
	 */
	public void setSelectedPosition(int selectedPosition){
		// This only stores the index; the highlight moves when rows are next bound, for example
		// after the list is refreshed.
		this.selectedPosition = selectedPosition;
	}

	private static class SiftMenuViewHolder {
		TextView label;
	}
}
