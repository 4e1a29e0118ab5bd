/*
 * Shows the entrust history for one order in a pull-to-refresh list. initData copies the order
 * number and three integer flags from the launching Intent, and initViews passes them to the list
 * adapter and wires pull-to-refresh to loadHistory. Every onResume shows the loading dialog and
 * calls loadHistory. loadHistory posts the order query with the user id and session id, then fills
 * the historyItems list that the adapter renders, or swaps in the empty-state layout when the
 * server returns no rows.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.HistoricalTrustAdapter;
import com.peltania.peltania.bean.HistoricalTrustBean;
import com.peltania.peltania.bean.HistoricalTrustPBean;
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

public class HistoricalTrustActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    TitleBarView titleBar;
    ListView listView;
    LinearLayout noDataLayout;
    PtrClassicFrameLayout refreshLayout;

    BaseApp app;

    /**
     * Launch parameters read in initData; the int ones fall back to 0 when the Intent lacks the
     * extra. They must be set before initViews runs, because initViews hands them to the adapter's
     * setters.
     */
    private String orderNo;
    private int entrustStage;
    private int seeFlag;
    private int receiptsProperty;
    private HistoricalTrustAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<HistoricalTrustBean.DataEntity> historyItems = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("历史委托", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new HistoricalTrustAdapter(this, historyItems);
        adapter.setListView(listView);
        adapter.setKeyword(orderNo);
        adapter.setPosition(seeFlag);
        adapter.setRow(entrustStage);
        adapter.setColumn(receiptsProperty);
        listView.setAdapter(adapter);

        // 设置刷新方法
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadHistory();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        entrustStage = intent.getIntExtra("entrustStage", 0);
        seeFlag = intent.getIntExtra("seeFlag", 0);
        receiptsProperty = intent.getIntExtra("receiptsProperty", 0);
    }

    public void loadHistory() {
        // Emptying the list and notifying first makes the old rows disappear while the request is
        // in flight.
        historyItems.clear();
        adapter.notifyDataSetChanged();
        HistoricalTrustPBean bean = new HistoricalTrustPBean(
                app.userId,
                orderNo,
                entrustStage,
                receiptsProperty,
                1,
                20);
        String json = JSON.toJSONString(bean);

        OkHttpUtils
                .postString()
                .url("http://www.homedecor.example/api/orderEntrustAccept/findDetail?sid=" + app.sessionId)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HistoricalTrustBean result = JSONObject.parseObject(json, HistoricalTrustBean.class);
                        if (result != null && result.getData() != null) {
                            // Clearing again here keeps rows from doubling when two loads overlap,
                            // for example a pull-refresh started while the onResume load is still
                            // pending.
                            historyItems.clear();
                            // A non-empty page shows the list, while an empty one hides it behind
                            // noDataLayout. A null result or null data leaves visibility as it
                            // was, with the list already emptied.
                            if (result.getData().size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                historyItems.addAll(result.getData());
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        // 关闭刷新
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String json) {
                        // The dialog and refresh header are closed here and in onFailure, not in
                        // onSuccess.
                        loadingDialog.cancel();
                        // 关闭刷新
                        refreshLayout.refreshComplete();
                        super.handleResult(json);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the list is reloaded after coming back from
        // another activity.
        loadingDialog.show();
        loadHistory();
    }

    @Override
    public void onTitleBarListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
