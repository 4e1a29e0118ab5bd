/*
 * Shows the site feedback for one order in a pull-to-refresh list, and switches to an empty-state
 * layout when the server returns none. initData reads the order number and item id from the
 * Intent, and initViews builds the adapter over the shared feedBacks list and wires the title bar
 * and the refresh handler. Each onResume shows the loading dialog and reloads. loadFeedBacks posts
 * a JSON query with the session id and refills the list in its callback; both the response path
 * and the failure path cancel the dialog and finish the refresh animation.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.FeedBackAdapter;
import com.peltania.peltania.bean.LookFeedBackBean;
import com.peltania.peltania.bean.LookFeedBackPBean;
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

public class LookFeedBackActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout emptyLayout;


    BaseApp app;
    private String orderNo;
    private int itemId;
    /**
     * Owned here and handed to the adapter, so it is refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LookFeedBackBean.DataEntity> feedBacks = new ArrayList<>();
    private FeedBackAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("查看现场反馈", R.mipmap.back,0);
        titleBar.setTitleBarListener(this);

        // orderNo must already be set by initData, since it is passed to the adapter here.
        adapter = new FeedBackAdapter(this, feedBacks);
        adapter.setListView(listView);
        adapter.setFeedbackId(orderNo);
        listView.setAdapter(adapter);

        // A pull gesture reloads without showing the loading dialog; the callback cancels it
        // anyway.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadFeedBacks();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // Defaults to 0 when the extra is absent; it is widened to long for the request.
        itemId = intent.getIntExtra("itemId",0);
    }

    @Override
    public void onTitleBarListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }

    public void loadFeedBacks() {
        // Cleared and redrawn before the request, so old entries disappear while the new ones
        // load.
        feedBacks.clear();
        adapter.notifyDataSetChanged();
        LookFeedBackPBean pam = new LookFeedBackPBean(app.userId, (long) itemId, orderNo, 20);
        String parms = JSONObject.toJSONString(pam);
        OkHttpUtils.postString().url("http://www.home-service.example/api/orderConstructionSiteFeedback/findDetail?sid=" + app.sessionId)
                .content(parms)
                .build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String string) {
                // Dialog and refresh indicator are closed first on every response, before the base
                // callback handles the body.
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                super.handleResult(string);
            }

            @Override
            public void onSuccess(String result) {
                LookFeedBackBean feedbackResult = JSONObject.parseObject(result, LookFeedBackBean.class);
                // A null result or null data leaves the list empty from the earlier clear, with
                // visibility unchanged.
                if (feedbackResult != null) {
                    if (feedbackResult.getData() != null) {
                        feedBacks.clear();
                        // Example: three entries show the list with three rows; zero entries hide
                        // the list and show emptyLayout.
                        if(feedbackResult.getData().size() > 0){
                            emptyLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            feedBacks.addAll(feedbackResult.getData());
                        }else{
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();

                    }

                }

            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(Object o) {
                // The response object is treated as the raw body string.
                handleResult((String) o);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown only on this path; a pull-to-refresh relies on the refresh header
        // instead.
        loadingDialog.show();
        loadFeedBacks();
    }

}
