/*
 * Shows rectification items as an expandable list in which every group has exactly one child row.
 * That child row embeds a nested list (RectificationAdapter) of the group's sub-items, plus a
 * submit button and a detail button. Submitting collects the owner's accept status for each
 * sub-item marked as amended and posts it as JSON. The post is refused when nothing was amended or
 * when any sub-item still lacks supervision acceptance. items, imageItems, readOnly and keyword
 * are shared by every nested adapter, and the field rectifyType is what the submit button sends.
 */
package com.peltania.peltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.OrderRectifyAcceptPBean;
import com.peltania.peltania.bean.ProjectRectificationListBean;
import com.peltania.peltania.ui.LookFeedBackActivity_;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.MyListView;
import com.pizidea.imagepicker.bean.ImageItem;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RectifyExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private BaseApp app;
    private LayoutInflater inflater;
    private List<ProjectRectificationListBean.DataEntity> items;

    /**
     * readOnly is passed unchanged to each nested RectificationAdapter.
     */
    private boolean readOnly;
    private int rectifyType;

    /**
     * Passed as filter text to every nested adapter created in getChildView.
     */
    private String keyword;

    private List<ImageItem> imageItems;

    public RectifyExpandableAdapter(Context context, List<ProjectRectificationListBean.DataEntity> items,List<ImageItem> imageItems,int rectifyType,boolean readOnly,BaseApp app) {
        this.context=context;
        this.items=items;
        this.inflater= LayoutInflater.from(context);
        this.imageItems=imageItems;
        this.rectifyType=rectifyType;
        this.readOnly=readOnly;
        this.app=app;
    }

    /**
     * Walks the sub-items once. Any sub-item with supervision status 0 flags the batch as not
     * fully accepted, and each sub-item with amend status 1 adds an entry holding its id and owner
     * status. The check for no amendments comes first. For example, with supervision statuses [1,
     * 0, 1] and amend statuses all 0, the "nothing changed" toast shows. With amend statuses [1,
     * 0, 0], one entry is built, but the supervision toast shows and nothing is sent. The
     * rectifyType parameter hides the field of the same name.
     */
    public void submitOwnerRectifyAccept(final List<ProjectRectificationListBean.DataEntity> Accepteditems, int rectifyType){
        List<OrderRectifyAcceptPBean.Accepts> accepts=new ArrayList<>();
        boolean notAllAccepted=false;
        for (ProjectRectificationListBean.DataEntity item:Accepteditems){
            if (item.getSupervisionRectifyStatus()==0){
                notAllAccepted=  true;
            }
            if (item.getAmendStatus()==1){
                OrderRectifyAcceptPBean.Accepts accept=new OrderRectifyAcceptPBean.Accepts();
                accept.setOwnerRectifyStatus(item.getOwnerRectifyStatus());
                accept.setItemId(item.getId());
                accepts.add(accept);
            }
        }

        if (accepts.size()==0){  //业主未作修改
            Toast.makeText(context,"未做任何修改",Toast.LENGTH_SHORT).show();
            return;
        }

        if (notAllAccepted){
            Toast.makeText(context,"监理未全部验收",Toast.LENGTH_SHORT).show();
            return;
        }

        // The order number is taken from the first sub-item, which exists here because at least
        // one entry was built from the list.
        OrderRectifyAcceptPBean bean=new OrderRectifyAcceptPBean(app.userId,Accepteditems.get(0).getOrderNo(),accepts,rectifyType,20);
        String s = JSON.toJSONString(bean);
        // The body is the bean serialized with fastjson. The sid query parameter is taken from
        // app.sessionId.
        OkHttpUtils.postString().url("https://www.app.example/api/orderRectifyAccept/ownerRectifyAccept?sid="+app.sessionId).content(s).build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String result) {
                super.handleResult(result);
            }

            @Override
            public void onSuccess(String result) {
                Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                // Redraws every group, which also rebuilds the nested adapters from the current
                // items; the list itself is not changed here.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {

                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(Object response) {
                // The raw response is cast to a String and passed through handleResult, which here
                // only defers to JsonResultCallback.
                handleResult((String) response);
            }
        });
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            // Inflated with no parent, so the group layout's root layout parameters are not
            // applied.
            convertView = View.inflate(context, R.layout.fire_tab_child_group_item, null);
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.childGroupTV);
            groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_fire_tab_child_indicator);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.titleText.setText(items.get(groupPosition).getItemName());

        // arrow_down marks an expanded group and arrow_up a collapsed one.
        if (isExpanded){
            groupHolder.arrowImage.setImageResource(R.mipmap.arrow_down);
        }else {
            groupHolder.arrowImage.setImageResource(R.mipmap.arrow_up);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child row, which holds the whole nested list of that group's
        // sub-items.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the group entity itself, because the child row renders the group's
        // sub-items.
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final RectificationAdapter adapter;
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_checkchild_list, parent, false);
            childHolder = new ChildHolder();
            childHolder.listView = (MyListView) convertView.findViewById(R.id.item_project_checkchild_listview);
            childHolder.submitButton = (TextView) convertView.findViewById(R.id.submit_btn);
            childHolder.detailButton = (TextView) convertView.findViewById(R.id.see_detail_btn);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

       // A fresh nested adapter is built on every call, so the nested list always reflects the
       // group's current children, the all-accepted flag, readOnly and keyword.
       adapter = new RectificationAdapter(context, items.get(groupPosition).getChildren(),imageItems,items.get(groupPosition).getAllAcceptedFlag(),readOnly);
        adapter.setFilterText(keyword);
        childHolder.listView.setAdapter(adapter);

        // Uses the same rule as submitOwnerRectifyAccept: any sub-item with supervision status 0
        // disables submit and switches to the corner_rectangle4 background with dark text.
        // Otherwise submit is enabled with the corner_rectangle background and white text.
        boolean tag=false;
        for (ProjectRectificationListBean.DataEntity item:items.get(groupPosition).getChildren()){
            if (item.getSupervisionRectifyStatus()==0){
                tag=true;
                break;
            }
        }
        if (tag){
            childHolder.submitButton.setEnabled(false);
            childHolder.submitButton.setBackgroundResource(R.drawable.corner_rectangle4);
            childHolder.submitButton.setTextColor(Color.parseColor("#222222"));
        }else {
            childHolder.submitButton.setEnabled(true);
            childHolder.submitButton.setBackgroundResource(R.drawable.corner_rectangle);
            childHolder.submitButton.setTextColor(Color.parseColor("#ffffff"));
        }

        childHolder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the group's sub-items with the adapter's rectifyType field, not a
                // per-group value.
                submitOwnerRectifyAccept(items.get(groupPosition).getChildren(),rectifyType);
            }
        });

        childHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feedback screen receives the group's order number under "orderNo" and the
                // group item's id under "itemId".
                Intent intent=new Intent(context, LookFeedBackActivity_.class);
                intent.putExtra("orderNo",items.get(groupPosition).getOrderNo());
                intent.putExtra("itemId",items.get(groupPosition).getId());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Static holder for the child row, reused through the view's tag so findViewById runs only
     * when the row is first inflated.
     */
    private static class ChildHolder {
        MyListView listView;
        TextView submitButton;
        TextView detailButton;
    }

    class GroupHolder {
        TextView  titleText;
        ImageView arrowImage;
    }
}
