package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.LookProjectLimitBean;

import java.util.List;

/**
 * List adapter showing each stage's name, predicted days and real days in three text views. Rows
 * are reused through the view's tag, which holds the three TextViews found when the row was first
 * inflated.
 */
public class StageAdapter extends BaseAdapter {
    private Context context;
    private List<LookProjectLimitBean.DataEntity.LeftStock> stages;

    public StageAdapter(Context context, List<LookProjectLimitBean.DataEntity.LeftStock> stages) {
        this.context = context;
        this.stages = stages;
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must read stages by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StageViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the tag saves three
        // findViewById calls.
        if (convertView == null) {
            holder = new StageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv02);
            holder.predictDaysView = (TextView) convertView.findViewById(R.id.tv03);
            holder.realDaysView = (TextView) convertView.findViewById(R.id.tv04);
            convertView.setTag(holder);
        } else {
            holder = (StageViewHolder) convertView.getTag();
        }

        holder.nameView.setText(stages.get(position).getStageName());
        // Appending "" makes a String, so setText gets text rather than an int it would treat as a
        // resource id.
        holder.predictDaysView.setText(stages.get(position).getStagePredictDays() + "");
        holder.realDaysView.setText(stages.get(position).getStageRealDays() + "");
        return convertView;
    }

    static class StageViewHolder {
        TextView nameView;
        TextView predictDaysView;
        TextView realDaysView;
    }
}
