/*
 * Lists the dedicated service team for one order. initData reads orderNo from the intent, and
 * initViews sets a fixed title and attaches ServiceTeamAdapter to teamList. loadData posts the
 * user and order to the team-list endpoint, appends the returned entries to teamList and refreshes
 * the adapter. The title bar has only a back action.
 */
package com.peltania.peltania.ui;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ServiceTeamAdapter;
import com.peltania.peltania.bean.OrderPBean;
import com.peltania.peltania.bean.OrderServiceTeamBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderServiceTeamActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    // Bound by the generated OrderServiceTeamActivity_
    BaseApp app;
    TitleBarView titleBar;
    ListView serviceTeamListView;

    /**
     * The adapter keeps a reference to this list, so entries are added in place and followed by
     * notifyDataSetChanged rather than handed to a new adapter.
     */
    private List<OrderServiceTeamBean.DataEntity> teamList = new ArrayList<>();
    private ServiceTeamAdapter teamAdapter;
    private String orderNo;

    @Override
    public void initViews() {
        super.initViews();
        // A right icon of 0 shows no second action, which is why onTitleBarListener treats any tap
        // as back.
        titleBar.setTitleWithIconsAlt("专属服务团队", R.mipmap.back,0);
        titleBar.setTitleBarListener(this);
        teamAdapter = new ServiceTeamAdapter(this, teamList);
        serviceTeamListView.setAdapter(teamAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Dismissed in handleResult or onFailure, whichever the callback reaches.
        loadingDialog.show();
        String json = JSON.toJSONString(new OrderPBean(app.userId, orderNo,20));
        OkHttpUtils
                .postString()
                .url("https://www.app.example/api/m/order/professionalTeam/list?sid=" + app.sessionId)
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
                        OrderServiceTeamBean bean = JSONObject.parseObject(result, OrderServiceTeamBean.class);
                        // A null bean or a null data list still refreshes the adapter, leaving
                        // teamList as it was.
                        if (bean == null) {
                            teamAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (bean.getData() == null){
                            teamAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Entries are appended without clearing teamList first, so it keeps
                        // anything it already held.
                        if(bean.getData().size()>0) {
                            teamList.addAll(bean.getData());
                        }
                        teamAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause with a fixed page code and the serverTime field from
        // BaseActivity.
        AppHelper.recordPageView(1023,serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Any title bar tap closes the screen, since the back icon is its only action.
        onBackPressed();
    }
}
