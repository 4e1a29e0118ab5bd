/*
 * Builds a two-level expandable list in which every group has exactly one child. That child is
 * itself an ExpandableListView driven by a RectifyExpandableAdapter over the group's children.
 * Each group header shows the item name, an arrow for its expanded state and a button that opens
 * HistoricalTrustActivity_ for that group. Binding a child scans the group's grandchildren for a
 * status of 0 and passes the result, with the shared image list and BaseApp, to the nested
 * adapter. Inside each nested list only one group stays expanded at a time.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ProjectRectificationListBean;
import com.peltania.peltania.ui.HistoricalTrustActivity_;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.List;

public class RectificationExpandAdapter extends BaseExpandableListAdapter {

    private Context              context;
    private LayoutInflater inflater;
    private List<ProjectRectificationListBean.DataEntity> data;
    /**
     * Not read here directly; handed to every nested adapter, so all groups share the same list.
     */
    private List<ImageItem> images;
    private BaseApp app;

    public RectificationExpandAdapter(Context context, List<ProjectRectificationListBean.DataEntity> data, List<ImageItem> images, BaseApp app) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.app = app;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every group has a single child, so the group's own entity is returned whatever
        // childPosition is.
        return data.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_expand_group_child, null);
            viewHolder.list = (ExpandableListView) convertView.findViewById(R.id.expand_group_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // With grandchild statuses such as [1, 0, 1] the flag becomes true. It stays false only if
        // no grandchild has status 0, including when the group has no children.
        boolean awaitingRectification = false;

        // true when any item of this group still awaits rectification
        for (int j = 0; j < data.get(groupPosition).getChildren().size(); j++){
            for (int k = 0; k < data.get(groupPosition).getChildren().get(j).getChildren().size(); k++){
                if(data.get(groupPosition).getChildren().get(j).getChildren().get(k).getSupervisionRectifyStatus() == 0){
                    awaitingRectification = true;
                }
            }
        }

        // A new nested adapter is made on every bind, from this group's children, its id and the
        // flag.
        final RectifyExpandableAdapter adapter = new RectifyExpandableAdapter(context, data.get(groupPosition).getChildren(),
                images, data.get(groupPosition).getId(), awaitingRectification, app);

        viewHolder.list.setAdapter(adapter);
        final ChildViewHolder viewHolderTemp = viewHolder;
        // Collapsing every other group after an expand keeps at most one nested group open:
        // expanding group 2 of 4 collapses groups 0, 1 and 3.
        viewHolder.list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int expandedGroup) {
                for (int j = 0; j < adapter.getGroupCount(); j++){
                    if(j != expandedGroup){
                        viewHolderTemp.list.collapseGroup(j);
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group maps to one child row, the nested list built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.fire_tab_parent_group_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.parentGroupTV);
            viewHolder.indicator = (ImageView) convertView.findViewById(R.id.iv_parent_group_indicator);
            viewHolder.delegate = (TextView) convertView.findViewById(R.id.item_delegate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(data.get(groupPosition).getItemName());
        // arrow_down when expanded, arrow_up when collapsed.
        if (isExpanded) {
            viewHolder.indicator.setImageResource(R.mipmap.arrow_down);
        } else {
            viewHolder.indicator.setImageResource(R.mipmap.arrow_up);
        }
        // The listener is set again on every bind, so it captures the current group position.
        viewHolder.delegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoricalTrustActivity_.class);
                intent.putExtra("orderNo", data.get(groupPosition).getOrderNo());
                // entrustStage carries the group's id.
                intent.putExtra("entrustStage", data.get(groupPosition).getId());
                intent.putExtra("seeFlag", 1);
                intent.putExtra("receiptsProperty", 2);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView title;
        ImageView indicator;
        TextView delegate;
    }

    class ChildViewHolder {
        ExpandableListView list;
    }

}
