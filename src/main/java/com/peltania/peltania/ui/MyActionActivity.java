/*
 * Lists the user's activities filtered by one of three state tabs, with pull-to-refresh and an
 * empty-state view. initViews sets the title, the empty-state text and image, and highlights the
 * tab for the initial filter. It also connects the adapter and the refresh handler. loadData posts
 * the user id and filterState and refills dataList, which the adapter was built with. onClick
 * restyles the three tabs, stores the chosen state on both the field and the adapter, and reloads.
 * handleResult and onFailure switch to the empty-state view, and onSuccess switches back to the
 * list only when the reply has at least one entry.
 */
package com.peltania.peltania.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ActionAdapter;
import com.peltania.peltania.bean.ActionListBean;
import com.peltania.peltania.bean.ActionListPBean;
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

public class MyActionActivity
    extends BaseActivity
    implements TitleBarView.TitleBarListener
{

    BaseApp app;
    TitleBarView titleBar;
    TextView noStartTab;
    TextView goAheadTab;
    TextView finishTab;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    TextView noDataText;
    private ActionAdapter adapter;
    /**
     * Created once and handed to ActionAdapter; loads clear and refill this same list and then
     * call notifyDataSetChanged.
     */
    private List<ActionListBean.DataEntity> dataList;
    /**
     * Filter sent with each request and passed to the adapter: 0 for noStartTab, 1 for goAheadTab,
     * 2 for finishTab. The constructor starts it at 1 to match the tab that initViews highlights.
     */
    private int filterState;

    public MyActionActivity() {
        dataList = new ArrayList<ActionListBean.DataEntity>();
        filterState = 1;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("活动", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        noDataImage.setImageResource(R.mipmap.no_action);
        noDataText.setText("暂无活动");
        // Only goAheadTab gets the highlight colour and background here, matching filterState 1.
        // The other two tabs keep their layout styling until onClick restyles them.
        goAheadTab.setTextColor(getResources().getColor(R.color.color1));
        goAheadTab.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
        adapter = new ActionAdapter(this, dataList);
        adapter.setActionState(filterState);
        listView.setAdapter(adapter);
        // Pulling down reruns loadData with the current filterState; the refresh indicator is
        // stopped in handleResult or onFailure.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {


            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The body is ActionListPBean(userId, filterState, 20) serialised with fastjson. The
        // loading dialog is shown before the request and cancelled in handleResult or onFailure.
        final ActionListPBean pBean = new ActionListPBean(app.userId, filterState, 20);
        String jsonParam = JSON.toJSONString(pBean);
        loadingDialog.show();
        // Clearing and notifying before the request removes the previous filter's rows at once, so
        // a slow or failed reply never leaves them under the new tab.
        dataList.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils.postString().url("http://www.decoration.example/api/m/content/activity/list").
            content(jsonParam).build().execute(new JsonResultCallback() {


                @Override
                public void handleResult(String result) {
                    // Resets to the empty-state view before passing the result to the base
                    // callback. Here 8 is View.GONE and 0 is View.VISIBLE. onSuccess is the only
                    // place that makes the list visible again.
                    loadingDialog.cancel();
                    refreshLayout.refreshComplete();
                    refreshLayout.setVisibility(8);
                    noDataLayout.setVisibility(0);
                    super.handleResult(result);
                }

                @Override
                public void onSuccess(String response) {
                    ActionListBean bean = JSONObject.parseObject(response, ActionListBean.class);
                    // A reply without a data array only refreshes the adapter over the list that
                    // loadData already cleared.
                    if (bean.getData() == null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The list is cleared again so it holds only this reply's entries, even if
                        // another load added rows after loadData cleared it. For example, three
                        // entries show the list with three rows, while an empty array leaves the
                        // empty-state view in place.
                        dataList.clear();
                        if (bean.getData().size()> 0) {
                            refreshLayout.setVisibility(0);
                            noDataLayout.setVisibility(8);
                            dataList.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    handleResult((String) response);
                }

                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    // Same reset as handleResult, so a failed request ends with the dialog closed,
                    // the refresh finished and the empty-state view shown.
                    loadingDialog.cancel();
                    refreshLayout.refreshComplete();
                    refreshLayout.setVisibility(8);
                    noDataLayout.setVisibility(0);
                    super.onFailure(call, response, e);
                }

            });
    }

    public void onClick(View view) {
        // Each branch gives the chosen tab color1 and the rounded background and resets the other
        // two to color6 with no background. It then sets filterState (noStartTab 0, goAheadTab 1,
        // finishTab 2), sets the adapter on the list again and reloads. All three branches record
        // the same hit (2055, 1029).
        switch (view.getId()) {
            case R.id.action_go_ahead:
                AppHelper.recordButtonHit(2055, 1029);
                noStartTab.setTextColor(getResources().getColor(R.color.color6));
                noStartTab.setBackgroundResource(0);
                goAheadTab.setTextColor(getResources().getColor(R.color.color1));
                goAheadTab.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
                finishTab.setTextColor(getResources().getColor(R.color.color6));
                finishTab.setBackgroundResource(0);
                filterState = 1;
                adapter.setActionState(filterState);
                listView.setAdapter(adapter);
                loadData();
                break;

            case R.id.action_no_start:
                AppHelper.recordButtonHit(2055, 1029);
                noStartTab.setTextColor(getResources().getColor(R.color.color1));
                noStartTab.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
                goAheadTab.setTextColor(getResources().getColor(R.color.color6));
                goAheadTab.setBackgroundResource(0);
                finishTab.setTextColor(getResources().getColor(R.color.color6));
                finishTab.setBackgroundResource(0);
                filterState = 0;
                adapter.setActionState(filterState);
                listView.setAdapter(adapter);
                loadData();
                break;

            case R.id.action_finish:
                AppHelper.recordButtonHit(2055, 1029);
                noStartTab.setTextColor(getResources().getColor(R.color.color6));
                noStartTab.setBackgroundResource(0);
                goAheadTab.setTextColor(getResources().getColor(R.color.color6));
                goAheadTab.setBackgroundResource(0);
                finishTab.setTextColor(getResources().getColor(R.color.color1));
                finishTab.setBackgroundResource(R.drawable.corner_rectangle_kuang7);
                filterState = 2;
                adapter.setActionState(filterState);
                listView.setAdapter(adapter);
                loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the page view with the fixed code 1029, the same value passed second in every
        // tab click record.
        AppHelper.recordPageView(1029, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
