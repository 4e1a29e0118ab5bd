/*
 * Shows construction period entries in a list, one row per entry with the item name and its time
 * span, reusing recycled rows through a holder kept in the view tag.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.OrderConstructionPeriodBean;

import java.util.List;

public class ConstructionPeriodAdapter extends BaseListAdapter<OrderConstructionPeriodBean.DataEntity> {


    public ConstructionPeriodAdapter(Context context, List<OrderConstructionPeriodBean.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ConstructionPeriodHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_construction_period_list, parent, false);
            holder = new ConstructionPeriodHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_construction_period_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_construction_period_time);
            convertView.setTag(holder);
        } else {
            holder = (ConstructionPeriodHolder) convertView.getTag();
        }

        // A null name gives empty text so a recycled row never shows the previous entry's name.
        if (items.get(position).getItemName() != null)
            holder.nameView.setText(items.get(position).getItemName());
        else
            holder.nameView.setText("");
        // The span is shown only when both ends are present, as begin, the character 至, then end,
        // for example A至B; if either end is null the row shows no time at all.
        if (items.get(position).getBeginTime() != null && items.get(position).getEndTime() != null) {
            holder.timeView.setText(items.get(position).getBeginTime() + "至" + items.get(position).getEndTime());
        } else {
            holder.timeView.setText("");
        }
        return convertView;
    }

    private static class ConstructionPeriodHolder {
        TextView nameView, timeView;
    }
}
