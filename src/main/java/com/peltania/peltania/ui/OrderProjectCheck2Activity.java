/*
 * Shows an order project's inspection items as an expandable list of groups. It lets the owner
 * accept or reject pending items in bulk and save the result. initData reads the intent extras,
 * and loadData posts the user, order and project to an inspection-menu endpoint and fills
 * groupList for the adapter. The two select-all buttons rewrite ownerStatus on the shared item
 * objects and flag them with amendStatus 1, and the title-bar save action sends only flagged
 * items. Clicks that arrive before the response leave everything unchanged because checkData is
 * still null.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ProjectCheckExpandableAdapter;
import com.peltania.peltania.bean.ModifyProjectCheckPBean;
import com.peltania.peltania.bean.OrderProjectCheckBean;
import com.peltania.peltania.bean.OrderProjectCheckPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderProjectCheck2Activity extends BaseActivity implements ExpandableListView.OnGroupClickListener,TitleBarView.TitleBarListener {

    // Bound by the generated OrderProjectCheck2Activity_
    BaseApp app;
    TitleBarView titleBar;
    ExpandableListView projectListView;
    LinearLayout bottomLayout;
    RadioGroup selectAllGroup;

    private ProjectCheckExpandableAdapter checkAdapter;
    /**
     * Parsed response from loadData; onClick edits its items in place and treats a null value as
     * "nothing loaded yet".
     */
    private OrderProjectCheckBean checkData;
    /**
     * Holds the same entity objects as checkData's list because addAll copies references, so a
     * status changed through either list is seen by the adapter and by the save action.
     */
    private List<OrderProjectCheckBean.DataEntity> groupList = new ArrayList<>();

    //传入数据
    private String orderNo;
    private String title;
    /**
     * Defaults to -1 when the "id" extra is absent; it is sent in both the load and the save
     * request.
     */
    private int projectId;
    /**
     * Defaults to -1 when the "status" extra is absent.
     */
    private int status;

    @Override
    public void initViews() {
        super.initViews();
        // A right icon of 0 starts the screen without the save icon; onSuccess swaps it in only
        // when some item is still pending.
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back,0);
        titleBar.setTitleBarListener(this);
        // Stays hidden unless the response contains at least one child with ownerStatus 0, so
        // screens with nothing to decide show no select-all buttons.
        bottomLayout.setVisibility(View.GONE);
        checkAdapter = new ProjectCheckExpandableAdapter(this, groupList);
        projectListView.setAdapter(checkAdapter);
        projectListView.setSelectedGroup(0);
        // Passing null removes the default expand/collapse indicator from the group rows.
        projectListView.setGroupIndicator(null);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        title = intent.getStringExtra("title");
        projectId = intent.getIntExtra("id",-1);
        status = intent.getIntExtra("status", -1);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Dismissed again in handleResult or onFailure, whichever the callback reaches.
        loadingDialog.show();
        String json = JSON.toJSONString(new OrderProjectCheckPBean(app.userId, orderNo, projectId,20));
        OkHttpUtils
                .postString()
                .url("https://www.app.example/api/m/user/inspect/menu?sid=" + app.sessionId)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        // Dismisses the loading dialog before handing the raw result to the shared
                        // callback logic.
                        loadingDialog.cancel();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        checkData = JSONObject.parseObject(result, OrderProjectCheckBean.class);
                        // A null list still refreshes the adapter so the current, possibly empty,
                        // groupList is drawn; groupList is appended to here and never cleared, so
                        // it keeps anything it already held.
                        if (checkData.getData() == null) {
                            checkAdapter.notifyDataSetChanged();
                            return;
                        }

                        if(checkData.getData().size()>0){
                            groupList.addAll(checkData.getData());
                        }

                        // Show the save button and bottom bar if any item still awaits the owner's check
                        for(int i=0;i<checkData.getData().size();i++){
                            if(checkData.getData().get(i).getChildren()!=null) {
                                for (int j = 0; j < checkData.getData().get(i).getChildren().size(); j++) {
                                    if (checkData.getData().get(i).getChildren().get(j).getOwnerStatus() == 0) {
                                        titleBar.setTitleWithIconsAlt(title, R.mipmap.back,R.mipmap.icon_save);
                                        bottomLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        checkAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }
                });
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so tapping a group header moves the selection to that
        // group instead of expanding or collapsing it.
        parent.setSelectedGroup(groupPosition);
        return true;
    }

    /**
     * Handles both select-all buttons; the AndroidAnnotations subclass attaches this method to
     * them and it switches on the view id.
     */
    public void onClick(View view) {

        if(checkData==null||checkData.getData()==null){
            return;
        }

        switch (view.getId()) {
            // Marks every pending item as accepted (ownerStatus 1). For example, a child with
            // owner 0 / amend 0 becomes 1 / 1, while a child with owner 1 / amend 0 from the
            // server stays untouched.
            case R.id.project_check_select_all1:
                for (int i = 0; i < checkData.getData().size(); i++) {
                    if (checkData.getData().get(i).getChildren() == null) {
                        continue;
                    }
                    for (int j = 0; j < checkData.getData().get(i).getChildren().size(); j++) {
                        OrderProjectCheckBean.DataEntity.ChildrenEntity item = checkData.getData().get(i).getChildren().get(j);
                        // Also matching amendStatus 1 lets a second button press overwrite an item
                        // already changed on this screen. A child with owner 2 / amend 1 after the
                        // other button becomes 1 / 1 here.
                        if (item.getOwnerStatus() == 0||item.getAmendStatus()==1) {
                            item.setAmendStatus(1);
                            item.setOwnerStatus(1);
                        }
                    }
                }
                break;
            // Same walk as above, but sets ownerStatus 2, so pressing the two buttons in turn
            // flips the same flagged items between 1 and 2.
            case R.id.project_check_select_all2:
                for (int i = 0; i < checkData.getData().size(); i++) {
                    if (checkData.getData().get(i).getChildren() == null) {
                        continue;
                    }
                    for (int j = 0; j < checkData.getData().get(i).getChildren().size(); j++) {
                        OrderProjectCheckBean.DataEntity.ChildrenEntity item = checkData.getData().get(i).getChildren().get(j);
                        if (item.getOwnerStatus() == 0||item.getAmendStatus()==1) {
                            item.setAmendStatus(1);
                            item.setOwnerStatus(2);
                        }
                    }
                }
                break;
        }
        // The items were changed in place, so clearing and re-adding the same objects mainly keeps
        // groupList in step with checkData before the adapter redraws.
        groupList.clear();
        groupList.addAll(checkData.getData());
        checkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause, passing a fixed page code and the serverTime field
        // from BaseActivity.
        AppHelper.recordPageView(1045,serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // The left icon is the back arrow set in initViews and onSuccess.
                onBackPressed();
                break;
            case R.id.titlebar_right:
                List<ModifyProjectCheckPBean.AcceptsEntity> list = new ArrayList<>();
                // Collects one entry per child flagged with amendStatus 1, using its id and
                // current ownerStatus as the accept value. For example, two groups whose children
                // are flagged 1, 0 and 1 give a list of two entries.
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getChildren() == null) {
                        continue;
                    }
                    for (int j = 0; j < groupList.get(i).getChildren().size(); j++) {
                        if (groupList.get(i).getChildren().get(j).getAmendStatus() == 1) {
                            ModifyProjectCheckPBean.AcceptsEntity accepts = new ModifyProjectCheckPBean.AcceptsEntity();
                            accepts.setId(groupList.get(i).getChildren().get(j).getId());
                            accepts.setAccept(groupList.get(i).getChildren().get(j).getOwnerStatus());
                            list.add(accepts);
                        }
                    }
                }

                // When nothing was flagged, a short toast is shown and no request is sent.
                if (list.size() == 0) {
                    Toast.makeText(BaseApp.getInstance(), "未做任何修改", Toast.LENGTH_SHORT).show();
                    return;
                }

                loadingDialog.show();

                String json = JSON.toJSONString(new ModifyProjectCheckPBean(app.userId, orderNo,projectId,list,20));
                OkHttpUtils
                        .postString()
                        .url("https://www.app.example/api/m/order/accept/inspect/menu?sid=" + app.sessionId)
                        .content(json)
                        .build()
                        .execute(new JsonResultCallback() {
                            @Override
                            public void handleResult(String result) {
                                loadingDialog.cancel();
                                super.handleResult(result);
                            }

                            @Override
                            public void onSuccess(String result) {
                                Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                                // After a successful save the screen closes instead of reloading,
                                // so the edited items are not shown again here.
                                onBackPressed();
                            }

                            @Override
                            public void onFailure(Call call, Response response, Exception e) {
                                loadingDialog.cancel();
                                super.onFailure(call, response, e);
                            }
                        });
                break;
        }
    }
}
