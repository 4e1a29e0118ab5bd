/*
 * Lists engineering change orders by their order number, recycling rows through a tagged holder.
 * The second text view in each row is always left empty.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.ConstructionDocumentsBean;

import java.util.List;

public class OrderChangeAdapter extends BaseListAdapter<ConstructionDocumentsBean.DataEntity.OrderEngineerChange> {

    private String orderEngineerNo;

    public OrderChangeAdapter(Context context, List<ConstructionDocumentsBean.DataEntity.OrderEngineerChange> list) {
        super(context, list);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        OrderChangeViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_record, parent, false);
            holder = new OrderChangeViewHolder();
            holder.orderView = (TextView) convertView.findViewById(R.id.item_material_change_order);
            holder.checkView = (TextView) convertView.findViewById(R.id.item_material_change_check);
            convertView.setTag(holder);

        } else {
            holder = (OrderChangeViewHolder) convertView.getTag();
        }

        // Both views are cleared before binding because convertView may be a recycled row; without
        // this, an entry with no order number would show the number of the row that was recycled.
        holder.orderView.setText("");
        holder.checkView.setText("");

        // A null order number leaves the view blank from the reset above instead of passing null
        // to setText.
        if (items.get(position).getEngineerChangeOrderNo() != null) {
            holder.orderView.setText(items.get(position).getEngineerChangeOrderNo());
        }

        return convertView;
    }

    public void setOrderEngineerNo(String orderEngineerNo) {
        this.orderEngineerNo = orderEngineerNo;
    }

    /**
     * Caches the order and check text views of one row so later binds skip findViewById.
     */
    private static class OrderChangeViewHolder {

        TextView orderView;

        TextView checkView;
    }

}
