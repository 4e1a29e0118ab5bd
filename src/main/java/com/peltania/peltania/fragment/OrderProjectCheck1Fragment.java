/*
 * Shows the inspection items of one order in a pull-to-refresh list and opens a detail screen when
 * an item is tapped. initData reads the order number from the arguments, attaches the adapter to
 * the shared items list and makes a pull re-run initViews. initViews posts the request and, on
 * success, replaces items with the response data. onItemClick reads the tapped entry from the same
 * list and sends its id, name and owner status, together with the order number, in the intent.
 */
package com.peltania.peltania.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.adapter.ProjectCheckItemAdapter;
import com.peltania.peltania.bean.OrderProjectCheckBean;
import com.peltania.peltania.bean.OrderProjectCheckPBean;
import com.peltania.peltania.ui.OrderProjectCheck2Activity_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderProjectCheck1Fragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * app is not assigned in this class; it must be set before initViews builds the request, since
     * app.userId and app.sessionId are read there.
     */
    BaseApp app;

    PtrClassicFrameLayout refreshLayout;
    ListView listView;

    private ProjectCheckItemAdapter adapter;
    /**
     * The adapter and onItemClick both use this list: the adapter is given this same list, so
     * every change must be followed by notifyDataSetChanged, and row positions index directly into
     * it.
     */
    private List<OrderProjectCheckBean.DataEntity> items = new ArrayList<>();
    private String orderNo;
    private Context context;
    @Override
    public void initData() {
        super.initData();
        // getArguments() is null when no arguments were set, so the fragment needs a bundle
        // holding orderNo; listView and refreshLayout must already be bound, or the calls below
        // throw NullPointerException.
        orderNo = getArguments().getString("orderNo");
        context = getActivity();
        adapter = new ProjectCheckItemAdapter(getActivity(),items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initViews();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The body carries app.userId, the order number, null and 20. sid travels in the query
        // string.
        String json= JSON.toJSONString(new OrderProjectCheckPBean(app.userId, orderNo, null, 20));
        OkHttpUtils
                .postString()
                .url("https://www.renovation.example/api/m/user/inspect/menu?sid=" + app.sessionId)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String s) {
                        // The refresh indicator is stopped here, before the base handling, so it
                        // stops for every response that reaches handleResult; onFailure stops it
                        // for failed calls.
                        refreshLayout.refreshComplete();
                        super.handleResult(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        OrderProjectCheckBean bean =JSONObject.parseObject(s,OrderProjectCheckBean.class);
                        // With no data the old items stay and the list is only redrawn; otherwise
                        // the list is cleared before it is refilled, so a refresh never appends
                        // duplicates.
                        if(bean.getData()==null){
                             adapter.notifyDataSetChanged();
                        }else{
                            items.clear();
                            items.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // records a button hit for the first five items
        switch(position){
            case 0:
                AppHelper.recordButtonHit(2050, 1045);
                break;
            case 1:
                AppHelper.recordButtonHit(2051, 1045);
                break;
            case 2:
                AppHelper.recordButtonHit(2052, 1045);
                break;
            case 3:
                AppHelper.recordButtonHit(2053, 1045);
                break;
            case 4:
                AppHelper.recordButtonHit(2054, 1045);
                break;
        }
        // The row position is read straight from items, so the rows shown must match items one to
        // one; tapping the third row, for example, reads items.get(2).
        int id2=items.get(position).getId();
        String title=items.get(position).getItemName();
        int status=items.get(position).getOwnerStatus();
        Intent intent = new Intent(context, OrderProjectCheck2Activity_.class);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("title",title);
        intent.putExtra("id", id2);
        intent.putExtra("status",status);
        startActivity(intent);
    }
}
