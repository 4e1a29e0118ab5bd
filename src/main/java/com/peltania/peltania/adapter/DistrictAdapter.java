/*
 * Shows each district's name as a single-TextView ListView row, caching the TextView in a holder
 * kept as the view's tag so a recycled row skips the lookup.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.DistrictBean;

import java.util.List;

public class DistrictAdapter extends BaseListAdapter<DistrictBean.DataEntity> {

    public DistrictAdapter(Context context, List<DistrictBean.DataEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        DistrictHolder holder=null;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_district,parent,false);
            holder = new DistrictHolder();
            holder.nameText= (TextView) convertView.findViewById(R.id.item_district_tv);
            convertView.setTag(holder);
        }else {
            holder= (DistrictHolder) convertView.getTag();
        }
        // getItem comes from BaseListAdapter and returns an Object, so it is cast back to the
        // district entity.
        DistrictBean.DataEntity item = (DistrictBean.DataEntity) getItem(position);
        holder.nameText.setText(item.getName());

        return convertView;
    }

    private static class DistrictHolder{
        TextView nameText;
    }
}
