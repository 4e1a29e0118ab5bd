/*
 * Shows the user's collected pictures in a two-column pull-to-refresh grid, with an empty-state
 * panel as the fallback. onResume shows the loading dialog and calls loadData, and a pull gesture
 * calls loadData as well. The callback either refills collectList or swaps the grid for the empty
 * panel. The views and app are assigned by MyCollectPicActivity_, not here.
 */
package com.peltania.peltania.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.GridImageAdapter;
import com.peltania.peltania.bean.CollectListBean;
import com.peltania.peltania.bean.CollectListPBean;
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

public class MyCollectPicActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    /**
     * Null until MyCollectPicActivity_ assigns app in initFromBundle and the views in
     * onViewChanged; initViews depends on all of them.
     */
    BaseApp app;
    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;

    private GridImageAdapter adapter;
    private List<CollectListBean.DataEntity> collectList = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();

        titleBar.setTitleWithIconsAlt("装修效果图", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        emptyImage.setImageResource(R.mipmap.no_collect);
        emptyText.setText("暂无收藏");

        adapter = new GridImageAdapter(this, collectList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // A pull reloads without showing loadingDialog; the callback still ends the refresh
        // animation either way.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // Apart from the user id, only the fixed values 1 and 20 are sent, so every load repeats
        // the same request; the session id goes as the sid query parameter.
        String json = JSON.toJSONString(new CollectListPBean(app.userId, 1, 20));
        OkHttpUtils.postString().url("http://www.app-server.example/api/collect/list?sid=" + app.sessionId).content(json).build().execute(new JsonResultCallback() {
            @Override
            public void onSuccess(String json) {
                CollectListBean bean = JSONObject.parseObject(json, CollectListBean.class);
                // Null data keeps the old items on screen. An empty list clears them and leaves
                // the grid hidden, because only a non-empty result makes it visible.
                if (bean.getData() == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    collectList.clear();
                    if (bean.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        collectList.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleResult(String json) {
                // Hides the grid and shows the empty panel before deferring to the base handler;
                // onSuccess switches back only for a non-empty result.
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                super.handleResult(json);
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Failure hides the grid but does not clear collectList.
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                super.onFailure(call, response, e);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with a fixed page code and serverTime whenever the screen goes to
        // the background.
        AppHelper.recordPageView(1035, serverTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, with the dialog up until the
        // callback cancels it.
        loadingDialog.show();
        loadData();
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

}
