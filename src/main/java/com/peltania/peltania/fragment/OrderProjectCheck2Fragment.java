/*
 * Loads the rectification items of one order into an expandable list that keeps one group open at
 * a time, with pull-to-refresh on the container layout. initData reads the order number, builds
 * the adapter over the shared items list and makes a pull re-run initViews, which calls
 * loadRectificationList. A successful response replaces items, hides the container when there is
 * no data, and shows entrustTextView only when some item has entrustFlag 1.
 */
package com.peltania.peltania.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.adapter.RectificationExpandAdapter;
import com.peltania.peltania.bean.OrderProjectCheckPBean;
import com.peltania.peltania.bean.ProjectRectificationListBean;
import com.peltania.peltania.utils.JsonResultCallback;
import com.pizidea.imagepicker.bean.ImageItem;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderProjectCheck2Fragment extends BaseFragment implements AdapterView.OnItemClickListener {


    BaseApp app;
    PtrClassicFrameLayout refreshLayout;
    PtrClassicFrameLayout containerRefreshLayout;
    ExpandableListView expandableListView;
    TextView stageLogTextView;
    TextView entrustTextView;
    /**
     * The adapter holds this same list, so each change here is followed by notifyDataSetChanged.
     */
    private List<ProjectRectificationListBean.DataEntity> items = new ArrayList<>();
    private String orderNo;
    private RectificationExpandAdapter adapter;
    List<ImageItem> imageItems;
    private Context context;

    @Override
    public void initData() {
        super.initData();
        // Needs a bundle holding orderNo, plus expandableListView and containerRefreshLayout
        // already bound; imageItems and app go to the adapter as they are at this point.
        orderNo = getArguments().getString("orderNo");
        context = getActivity();
        adapter = new RectificationExpandAdapter(getActivity(), items, imageItems,app);
        expandableListView.setAdapter(adapter);
        // keep only one group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just expanded; with four groups, expanding
                // group 2 collapses groups 0, 1 and 3.
                for(int a = 0;a<adapter.getGroupCount();a++){
                    if(a != groupPosition){
                        expandableListView.collapseGroup(a);
                    }
                }
            }
        });
        // A null indicator removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        // The pull handler is set on containerRefreshLayout, the same layout that handleResult and
        // onFailure stop.
        containerRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initViews();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        loadRectificationList();
    }

    private void loadRectificationList(){

        // This request uses the three-argument body: user id, order number and 20.
        String json = JSON.toJSONString(
                new OrderProjectCheckPBean(app.userId,orderNo, 20));
        OkHttpUtils
                .postString()
                .url("https://www.renovation.example/api/orderRectifyAccept/findOwnerRectifyAcceptMenuList?sid=" + app.sessionId)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String s) {
                        // Stops the refresh indicator before the base handling, so it does not
                        // keep spinning once a response arrives.
                        containerRefreshLayout.refreshComplete();
                        super.handleResult(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        ProjectRectificationListBean bean=JSONObject.parseObject(s,ProjectRectificationListBean.class);
                        // Null or empty data hides the container but leaves items as they were, so
                        // the redraw shows whatever the list still holds.
                        if(bean.getData()==null||bean.getData().size()==0){
                            containerRefreshLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }else{
                            containerRefreshLayout.setVisibility(View.VISIBLE);
                            items.clear();
                            if(bean.getData().size()>0){
                                items.addAll(bean.getData());
                                // Hidden first, then shown at the first item with entrustFlag 1;
                                // with flags 0, 1, 0 the loop shows it at index 1 and stops.
                                entrustTextView.setVisibility(View.GONE);
                                for(int i=0;i<items.size();i++){
                                    if(items.get(i).getEntrustFlag()==1){
                                        entrustTextView.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        containerRefreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
