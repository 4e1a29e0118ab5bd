/*
 * Lists rectification items in a ListView. Each row shows the item name and two agree/disagree
 * radio pairs, one for supervision and one for the owner. getItemView sets each pair from the
 * item's status codes, then applies readOnly and viewMode, which can only disable buttons further.
 * Owner clicks write the choice back into the item in items, so the caller reads the results from
 * the same list it passed in.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.ProjectRectificationListBean;
import com.peltania.peltania.view.MyGridView;
import com.peltania.peltania.view.MyListView;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class RectificationAdapter extends BaseListAdapter<ProjectRectificationListBean.DataEntity> {

    /**
     * Filled with a copy of the caller's entries, so later changes to the caller's list do not
     * show here; null leaves it empty.
     */
    private List<ImageItem> attachedImages = new ArrayList<>();
    private int viewMode;
    private boolean readOnly;
    private String filterText;

    private Context context2;


    public RectificationAdapter(Context context, List<ProjectRectificationListBean.DataEntity> items, List<ImageItem> attachedImages, int viewMode, boolean readOnly) {
        super(context, items);
        this.context2=context;
        if (attachedImages != null)
            this.attachedImages.addAll(attachedImages);
        this.viewMode = viewMode;
        this.readOnly = readOnly;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        RectificationViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_acceptance_checkchild_itemlist, parent, false);
            holder = new RectificationViewHolder();
            holder.itemName = (TextView) convertView.findViewById(R.id.item_project_checkchild_content);
            holder.supRadioGroup = (RadioGroup) convertView.findViewById(R.id.item_project_sup_rgs);
            holder.supAgreeRadio = (RadioButton) convertView.findViewById(R.id.item_project_sup_rb1);
            holder.supDisagreeRadio = (RadioButton) convertView.findViewById(R.id.item_project_sup_rb2);

            holder.ownerRadioGroup = (RadioGroup) convertView.findViewById(R.id.item_project_owner_rgs);
            holder.ownerAgreeRadio = (RadioButton) convertView.findViewById(R.id.item_project_owner_rb1);
            holder.ownerDisagreeRadio = (RadioButton) convertView.findViewById(R.id.item_project_owner_rb2);
            holder.uploadGrid = (MyGridView) convertView.findViewById(R.id.upload_grid);
            holder.logContent = (TextView) convertView.findViewById(R.id.add_construction_log_content);
            holder.constructionList = (MyListView) convertView.findViewById(R.id.item_construction_list);
            holder.commentButton = (TextView) convertView.findViewById(R.id.item_construction_comment_btn);
            holder.checkContent=(LinearLayout)convertView.findViewById(R.id.item_project_check_content);


            convertView.setTag(holder);
        } else {
            holder = (RectificationViewHolder) convertView.getTag();
        }

        // A null name becomes empty text so a recycled row does not keep the previous item's name.
        if (items.get(position).getItemName() != null) {
            holder.itemName.setText(items.get(position).getItemName());
        } else {
            holder.itemName.setText("");
        }
        // The supervision buttons end up disabled in every listed case: 0 unchecks both, 1 checks
        // agree, 2 checks disagree. Any other code leaves the buttons as the recycled view had
        // them.
        switch (items.get(position).getSupervisionRectifyStatus()) {
            case 0:
                holder.supAgreeRadio.setChecked(false);
                holder.supDisagreeRadio.setChecked(false);

                holder.supAgreeRadio.setEnabled(false);
                holder.supDisagreeRadio.setEnabled(false);

                break;
            case 1:
                holder.supAgreeRadio.setChecked(true);

                holder.supAgreeRadio.setEnabled(false);
                holder.supDisagreeRadio.setEnabled(false);
                break;
            case 2:
                holder.supDisagreeRadio.setChecked(true);

                holder.supAgreeRadio.setEnabled(false);
                holder.supDisagreeRadio.setEnabled(false);
                break;

        }
        // Only status 0 lets the owner choose: the group is cleared and both buttons are enabled.
        // Statuses 1 and 2 show the recorded answer and lock it.
        switch (items.get(position).getOwnerRectifyStatus()) {
            case 0:
                holder.ownerRadioGroup.clearCheck();
                holder.ownerAgreeRadio.setEnabled(true);
                holder.ownerDisagreeRadio.setEnabled(true);
                break;
            case 1:
                holder.ownerAgreeRadio.setChecked(true);

                holder.ownerAgreeRadio.setEnabled(false);
                holder.ownerDisagreeRadio.setEnabled(false);
                break;
            case 2:
                holder.ownerDisagreeRadio.setChecked(true);

                holder.ownerAgreeRadio.setEnabled(false);
                holder.ownerDisagreeRadio.setEnabled(false);
                break;

        }
        // These checks run after the switches so they override the enabling done for owner status
        // 0.
        if(readOnly){
            holder.ownerAgreeRadio.setEnabled(false);
            holder.ownerDisagreeRadio.setEnabled(false);

        }
        // View mode 1 disables all four buttons, whatever the statuses and readOnly are.
        if(viewMode==1){
                holder.supAgreeRadio.setEnabled(false);
                holder.supDisagreeRadio.setEnabled(false);
                holder.ownerAgreeRadio.setEnabled(false);
                holder.ownerDisagreeRadio.setEnabled(false);
        }
        // Tapping writes straight into the item: amendStatus becomes 1 and ownerRectifyStatus
        // becomes 1 for agree or 2 for disagree. Example: an item at owner status 0 tapped on
        // agree now has status 1, so the next bind of that row checks agree and locks both
        // buttons.
        holder.ownerAgreeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.get(position).setAmendStatus(1);
                items.get(position).setOwnerRectifyStatus(1);
            }
        });
        holder.ownerDisagreeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.get(position).setAmendStatus(1);
                items.get(position).setOwnerRectifyStatus(2);
            }
        });

        return convertView;
    }



    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    private static class RectificationViewHolder {
        TextView itemName;
        RadioGroup supRadioGroup;
        RadioButton supAgreeRadio;
        RadioButton supDisagreeRadio;

        RadioGroup ownerRadioGroup;
        RadioButton ownerAgreeRadio;
        RadioButton ownerDisagreeRadio;

        MyGridView uploadGrid;
        TextView logContent;
        MyListView constructionList;
        TextView commentButton;
        LinearLayout checkContent;
    }
}
