/*
 * Shows a pull-to-refresh, paged list of designers fetched from a server as JSON. Views and app
 * are assigned from outside before initViews, which builds the adapter over designerList, triggers
 * an automatic refresh after 150 ms and installs the refresh and load-more handlers. A refresh
 * resets paging to page 1, clears the list and requests again after 1.5 s; a load-more increments
 * pageNo and requests after 1 s. Each response is appended to designerList. The no-data layout
 * replaces the list only when a request fails or when a first-page response is missing or empty.
 */
package com.peltania.peltania.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.DesignerAdapter;
import com.peltania.peltania.bean.DesignerListBean;
import com.peltania.peltania.bean.DesignerListPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 大牌设计
 */
public class BigDesignActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    BaseApp app;
    TitleBarView titleBar;
    ListView listView;
    PtrClassicFrameLayout refreshLayout;  //刷新容器
    LinearLayout noDataLayout;  //没有数据的布局容器
    ImageView noDataImage;  //没有数据显示的图片
    TextView noDataText;  //没有数据的文字提醒

    private DesignerAdapter adapter;

    /**
     * Shared by the adapter and the response callback. It is cleared only on refresh and otherwise
     * grows by whole pages.
     */
    private List<DesignerListBean.DataEntity> designerList = new ArrayList<>();

    Handler handler = new Handler();

    /**
     * Reset to 1 on refresh and incremented before each load-more request; for example, two
     * load-mores after a refresh request page 3.
     */
    int pageNo = 1;  //请求数据页数
    int pageSize = 5; //每页加载数据量

    /**
     * Tells a load-more response apart from a refresh response, so an empty or unparsable later
     * page keeps the rows already shown instead of switching to the no-data layout.
     */
    private boolean isLoadingMore;//是否正在加载更多

    private void loadDesignerList() {
        // Only the page number varies between requests; the other two constructor arguments are
        // fixed values.
        String jsonStr = JSONObject.toJSONString(
                new DesignerListPBean(20, pageNo, 5));
        // Shown before every request and cancelled in handleResult or onFailure.
        loadingDialog.show();
        OkHttpUtils.postString().url("http://app.example/api/designerStyle/designerList?sid=" + app.sessionId).
                content(jsonStr).build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String result) {
                loadingDialog.cancel();
                super.handleResult(result);
            }

            @Override
            public void onSuccess(String result) {
                DesignerListBean responseBean = JSONObject.parseObject(
                        result, DesignerListBean.class);
                // A null parse on a first-page load shows the no-data layout; during load-more it
                // is ignored, so the existing rows stay.
                if (responseBean == null && !isLoadingMore) {
                    refreshLayout.refreshComplete();
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (responseBean == null) {
                    return;
                }
                // For example, page 1 with 0 items shows the no-data layout, while page 2 with 0
                // items keeps the list visible and adds nothing.
                if ((responseBean.getData() == null || responseBean.getData().size() == 0) && !isLoadingMore) {
                    refreshLayout.refreshComplete();
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.refreshComplete();
                    refreshLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                        designerList.addAll(responseBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                refreshLayout.refreshComplete();
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                super.onFailure(call, response, e);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("大牌设计", R.mipmap.back, 0);

        titleBar.setTitleBarListener(this);

        adapter = new DesignerAdapter(this, designerList);
        listView.setAdapter(adapter);

        noDataImage.setImageResource(R.mipmap.img_no_data);
        noDataText.setText("暂无数据");

        //上拉加载更多
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setAutoLoadMoreEnable(true);
        // Starts the first refresh 150 ms later through onRefreshBegin below. This is how the
        // first page gets requested, since loadData itself requests nothing.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(true);
            }
        }, 150);
        //下拉刷新
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before clearing so the next request asks for page 1 and its
                        // response is treated as a first page.
                        pageNo = 1;
                        isLoadingMore = false;
                        designerList.clear();
                        adapter.notifyDataSetChanged();
                        loadDesignerList();
                        refreshLayout.refreshComplete();
                        refreshLayout.setLoadMoreEnable(true);
                    }
                }, 1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the request so its callback knows it is appending a later
                        // page.
                        isLoadingMore = true;
                        refreshLayout.loadMoreComplete(true);
                        pageNo++;
                        loadDesignerList();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // serverTime holds the latest value from fetchServerTime and is still null if no fetch has
        // finished.
        AppHelper.recordPageView(1004, serverTime);
    }

    @Override
    public void onDestroy() {
        // Removes pending refresh and load-more runnables, so none of them calls loadDesignerList
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

}
