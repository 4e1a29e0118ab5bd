/*
 * Lists inspection groups by name and pairs each of five fixed group names with its own icon; any
 * other name shows its text with no icon. Rows are recycled through a tagged holder.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.OrderProjectCheckBean;

import java.util.List;

public class ProjectCheckItemAdapter extends BaseListAdapter<OrderProjectCheckBean.DataEntity> {

	public ProjectCheckItemAdapter(Context context, List<OrderProjectCheckBean.DataEntity> list) {
		super(context, list);
		
	}

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ProjectCheckItemViewHolder holder;
        
        if (convertView == null) {
            convertView  = inflater.inflate(R.layout.item_projectcheck1_list,parent, false);
            holder = new ProjectCheckItemViewHolder();
            holder.title =  (TextView)convertView.findViewById(R.id.item_project_check1_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            
            convertView.setTag(holder);
             
        } else {
            holder = (ProjectCheckItemViewHolder) convertView.getTag();
        }
        
        // The icon is cleared first so a recycled row whose entry matches none of the names below,
        // or has a null name, does not keep the last icon.
        holder.icon.setImageDrawable(null);
        // The null check must come before the switch, because switching on a null string throws a
        // NullPointerException.
        if (items.get(position).getItemName() != null) {
			holder.title.setText(items.get(position).getItemName());
			// Names are matched exactly, so a name with extra spaces or different wording gets no
			// icon.
			switch (items.get(position).getItemName()){
				case "水电验收":
					holder.icon.setImageResource(R.mipmap.icon_sdys);
					break;
				case "泥木验收":
					holder.icon.setImageResource(R.mipmap.icon_nsys);
					break;
				case "油漆工程":
					holder.icon.setImageResource(R.mipmap.icon_yqgc);
					break;
				case "安装工程":
					holder.icon.setImageResource(R.mipmap.icon_azgc);
					break;
				case "竣工验收":
					holder.icon.setImageResource(R.mipmap.icon_jgys);
					break;
			}
        }
        return convertView;
    }

	private static class ProjectCheckItemViewHolder {

		TextView title;

		ImageView icon;

	}
    
}
