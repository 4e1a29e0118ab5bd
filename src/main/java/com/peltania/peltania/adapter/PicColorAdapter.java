/*
 * Shows entries as a grid of text labels, capped at six. Tapping a label records a button hit and
 * opens PicActivity_ for that entry's id and title.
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

public class PicColorAdapter extends BaseListAdapter<PicSiftListBean.DataEntity.AlbumColorListEntity> {
    public PicColorAdapter(Context context, List<PicSiftListBean.DataEntity.AlbumColorListEntity> list) {
        super(context, list);

    }

    @Override
    public int getCount() {
        // Caps the grid at six cells. With 10 entries only the first six appear; with 4, the base
        // count is used.
        return items.size() <= 6 ? super.getCount() : 6;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so the holder lives only for this
        // call.
        View view = inflater.inflate(R.layout.item_pic_grid, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.text = (TextView) view.findViewById(R.id.item_pic_grid_tv);
        viewHolder.text.setTextColor(context.getResources().getColor(R.color.color6));

        viewHolder.text.setText(items.get(position).getTitle());

        viewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap through AppHelper before the activity is launched.
                AppHelper.recordButtonHit(2014,1035);
                Intent intent = new Intent(context, PicActivity_.class);
                // The extras carry a fixed index of 3 plus the tapped entry's id and title, looked
                // up by position when the tap happens.
                intent.putExtra("index", 3);
                intent.putExtra("id",items.get(position).getId());
                intent.putExtra("title",items.get(position).getTitle());
                context.startActivity(intent);
            }
        });

        return view;
    }

    private static class ViewHolder {
        TextView text;
    }
}
