/*
 * Shows up to six style titles as tappable grid labels. A tap logs a button hit and opens the
 * picture screen with index 1, the style's id and title, and its position in the list.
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

public class StyleAdapter extends BaseListAdapter<PicSiftListBean.DataEntity.StyleListEntity> {

	public StyleAdapter(Context context, List<PicSiftListBean.DataEntity.StyleListEntity> list) {
		super(context, list);

	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		// Rows are not reused: each call inflates a new label and attaches a listener that
		// captures this position.
		convertView = inflater.inflate(R.layout.item_pic_grid, parent, false);
		StyleViewHolder holder = new StyleViewHolder();
		holder.label = (TextView) convertView.findViewById(R.id.item_pic_grid_tv);
		holder.label.setTextColor(context.getResources().getColor(R.color.color6));
		holder.label.setText(items.get(position).getTitle());
		holder.label.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppHelper.recordButtonHit(2014, 1035);

				Intent intent = new Intent(context, PicActivity_.class);
				intent.putExtra("index", 1);
				intent.putExtra("id", items.get(position).getId());
				intent.putExtra("title", items.get(position).getTitle());
                // Only this adapter adds the position extra; the house-type adapter sends just
                // index, id and title.
                intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	private static class StyleViewHolder {
		TextView label;
	}

	@Override
	public int getCount() {

		// Up to six entries use the base count, so eight styles would show only the first six.
		return items.size() <= 6 ? super.getCount() : 6;
	}
}
