/*
 * Drives an expandable list of inspection groups. Each group header shows the group name and an
 * arrow for its expanded state, and each group has a single child row that holds an embedded list
 * of all its check items. That embedded list gets a new ProjectCheckChildAdapter on every child
 * bind, so edits made there live in the group's item beans and not in any adapter.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;
import com.peltania.peltania.bean.OrderProjectCheckBean;
import com.peltania.peltania.view.MyListView;

import java.util.List;

public class ProjectCheckExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderProjectCheckBean.DataEntity> groups;

    public ProjectCheckExpandableAdapter(Context context, List<OrderProjectCheckBean.DataEntity> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // With one child row per group, childPosition is 0 here, so this returns the group's first
        // item, not the whole item list shown in that row.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildListViewHolder holder;
        
        if (convertView == null) {
            convertView  = inflater.inflate(R.layout.item_project_checkchild_list,parent, false);
            holder = new ChildListViewHolder();
            holder.childList = (MyListView) convertView.findViewById(R.id.item_project_checkchild_listview);
            convertView.setTag(holder);
        } else {
            holder = (ChildListViewHolder) convertView.getTag();
        }
        
        // A fresh adapter is created for every bind, so a recycled child row always shows the
        // items of the group now being bound.
        ProjectCheckChildAdapter childAdapter = new ProjectCheckChildAdapter(context, groups.get(groupPosition).getChildren());
        holder.childList.setAdapter(childAdapter);
        
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // There is always exactly one child, because a group's whole item list is drawn inside a
        // single child row instead of as separate children.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        
        if (convertView == null) {
            convertView  = inflater.inflate(R.layout.item_project_check_list,parent, false);
            holder = new GroupViewHolder();
            holder.arrow = (ImageView) convertView.findViewById(R.id.item_project_check_arrow);
            holder.title = (TextView) convertView.findViewById(R.id.item_project_check_title);
            convertView.setTag(holder);
            
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        
        // A null group name becomes blank text so a recycled header does not keep the previous
        // title.
        if (groups.get(groupPosition).getItemName() != null) {
            holder.title.setText(groups.get(groupPosition).getItemName());
        } else {
            holder.title.setText("");
        }

        if (isExpanded) {
            holder.arrow.setImageResource(R.mipmap.arrow_down);
        } else {
            holder.arrow.setImageResource(R.mipmap.arrow_up);
        }
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        // Ids are plain positions, so they do not stay stable when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // The child row itself is not selectable; input goes to the radio buttons inside the
        // embedded list.
        return false;
    }

    private static class ChildListViewHolder {
        MyListView childList;
    }

    private static class GroupViewHolder {
        ImageView arrow;

        TextView title;
    }

}
