/*
 * Lists the construction log entries of one order and reloads them on pull-to-refresh. initData
 * reads the order number from the intent. initViews sets up the title bar, hands the logs list to
 * the adapter, makes a refresh gesture call loadData, and shows the loading dialog. loadData
 * empties the list and posts the user id, order number and session id. On a reply it either fills
 * the list or swaps the refresh view for the empty-state layout. The success path and the failure
 * path both close the dialog and end the refresh indicator.
 */
package com.peltania.peltania.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.OrderLookLogAdapter;
import com.peltania.peltania.bean.OrderLookLogBean;
import com.peltania.peltania.bean.OrderPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderLookLogActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    PtrClassicFrameLayout refreshLayout;
    ListView logListView;
    TitleBarView titleBar;
    LinearLayout emptyLayout;
    BaseApp app;

    /**
     * loadData and onSuccess change this list in place and then call notifyDataSetChanged on the
     * adapter; the field is never reassigned.
     */
    private List<OrderLookLogBean.DataEntity> logs = new ArrayList<>();
    private OrderLookLogAdapter adapter;
    private String orderNo;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("查看施工日志", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        adapter = new OrderLookLogAdapter(this, logs);
        adapter.setListView(logListView);
        // Needs orderNo to be set already; OrderLookLogActivity_ calls initData in onCreate,
        // before the layout is set and the views are set up.
        adapter.setOrderNo(orderNo);
        logListView.setAdapter(adapter);

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });

        // Closed again by handleResult or onFailure in loadData's callback.
        loadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Clearing and notifying first empties the visible list while the request is in flight; if
        // the request fails, the list stays empty.
        logs.clear();
        adapter.notifyDataSetChanged();
        // fastjson turns the bean into the JSON body of the POST; the session id goes in the query
        // string.
        String content = JSONObject.toJSONString(new OrderPBean(app.userId, orderNo, 20));
        OkHttpUtils
                .postString()
                .url("https://www.shop.example/api/m/order/supervision/progress?sid=" + app.sessionId)
                .content(content)
                .build()
                .execute(new JsonResultCallback() {

                    @Override
                    public void handleResult(String resultStr) {
                        // Done before super.handleResult, so the dialog and the refresh indicator
                        // end whatever the parent callback does with the reply.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.handleResult(resultStr);
                    }

                    @Override
                    public void onSuccess(String result) {
                        OrderLookLogBean logBean = JSONObject.parseObject(result, OrderLookLogBean.class);
                        // A reply that does not parse, or that has no data, leaves the list
                        // cleared and the view visibility as it was.
                        if (logBean != null && logBean.getData() != null) {
                            // An overlapping load may have filled the list; this answer replaces it.
                            logs.clear();
                            // Example: 3 entries hide the empty layout, show the refresh view and
                            // add all 3; 0 entries show the empty layout instead.
                            if (logBean.getData().size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                logs.addAll(logBean.getData());
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Failure closes the same dialog and indicator as the result path before
                        // handing the error to the parent callback.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onTitleBarListener(View v) {
        // The clicked view is not checked, so any title bar callback leaves the screen.
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // serverTime is the inherited field passed along with this screen's page code.
        AppHelper.recordPageView(1037, serverTime);
    }
}
