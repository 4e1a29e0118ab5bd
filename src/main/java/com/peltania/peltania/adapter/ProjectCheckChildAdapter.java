/*
 * Shows the check items of one inspection group, each with a supervision pair and an owner pair of
 * radio buttons that reflect status 1 or 2. The supervision buttons are display-only. The owner
 * buttons become tappable when the owner has not answered (status 0) or the entry is marked as
 * amended, and each tap writes the choice straight into the item bean held by the adapter.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.OrderProjectCheckBean;
import com.peltania.peltania.utils.LogUtils;

import java.util.List;

public class ProjectCheckChildAdapter extends BaseListAdapter<OrderProjectCheckBean.DataEntity.ChildrenEntity> {

	public ProjectCheckChildAdapter(Context context, List<OrderProjectCheckBean.DataEntity.ChildrenEntity> list) {
		super(context, list);
		
	}

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ProjectCheckChildViewHolder holder;
        
        if (convertView == null) {
            convertView  = inflater.inflate(R.layout.item_project_checkchild_itemlist,parent, false);
            holder = new ProjectCheckChildViewHolder();
            holder.line =  (TextView)convertView.findViewById(R.id.item_project_checkchild_line);
            holder.content =  (TextView)convertView.findViewById(R.id.item_project_checkchild_content);
            holder.supervisionGroup = (RadioGroup)convertView.findViewById(R.id.item_project_sup_rgs);
            holder.supervisionRb1 =   (RadioButton)convertView.findViewById(R.id.item_project_sup_rb1);
            holder.supervisionRb2 =   (RadioButton)convertView.findViewById(R.id.item_project_sup_rb2);
            holder.ownerGroup = (RadioGroup)convertView.findViewById(R.id.item_project_owner_rgs);
            holder.ownerRb1 =   (RadioButton)convertView.findViewById(R.id.item_project_owner_rb1);
            holder.ownerRb2 =   (RadioButton)convertView.findViewById(R.id.item_project_owner_rb2);
            convertView.setTag(holder);
             
        } else {
            holder = (ProjectCheckChildViewHolder) convertView.getTag();
        }
        
        if (items.get(position).getItemName() != null) {
            holder.content.setText(items.get(position).getItemName());
        } else {
            holder.content.setText("");
        }
        // The first row hides its line but keeps the space it takes (INVISIBLE, not GONE), so only
        // rows after the first show the line.
        if (position == 0) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

		// All four buttons are locked first because a recycled row may have been unlocked for an
		// earlier editable entry; the owner pair is unlocked again below only when this entry
		// allows it.
		holder.supervisionRb1.setClickable(false);
		holder.supervisionRb2.setClickable(false);

		holder.ownerRb1.setClickable(false);
		holder.ownerRb2.setClickable(false);

        // Checks are cleared before the statuses are applied because a recycled row keeps its old
        // selection; a status other than 1 or 2, such as 0, leaves both buttons unchecked.
        holder.supervisionGroup.clearCheck();
        holder.ownerGroup.clearCheck();
        switch (items.get(position).getSupervisionStatus()) {
			case 1:
				holder.supervisionRb1.setChecked(true);
				break;
			case 2:
				holder.supervisionRb2.setChecked(true);
				break;
				}

		switch (items.get(position).getOwnerStatus()) {
			case 1:
				holder.ownerRb1.setChecked(true);
				break;
			case 2:
				holder.ownerRb2.setChecked(true);
				break;
		}

		LogUtils.log("OwnerStatus---" + items.get(position).getOwnerStatus() +  "---position---" + position +
						"---ownerRb1---" + holder.ownerRb1.isChecked() + "---ownerRb2---" + holder.ownerRb2.isChecked());


		// For example, owner status 2 with amend status 0 keeps the buttons locked, while owner
		// status 0 or amend status 1 lets the user pick.
		if (items.get(position).getOwnerStatus() == 0 || items.get(position).getAmendStatus() == 1) {
			holder.ownerRb1.setClickable(true);
			holder.ownerRb2.setClickable(true);

			holder.ownerRb1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting amend status to 1 keeps this row editable the next time it is bound,
					// even though the owner status is now nonzero.
					items.get(position).setAmendStatus(1);
					items.get(position).setOwnerStatus(1);
				}
			});

			holder.ownerRb2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					items.get(position).setAmendStatus(1);
					items.get(position).setOwnerStatus(2);
				}
			});
		}
        
        return convertView;
    }

    private static class ProjectCheckChildViewHolder {

        TextView line;

        TextView content;

        RadioGroup supervisionGroup;

        RadioButton supervisionRb1;

        RadioButton supervisionRb2;

        RadioGroup ownerGroup;

        RadioButton ownerRb1;

        RadioButton ownerRb2;
        
    }
    
}
