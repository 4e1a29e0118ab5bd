/*
 * Lists decoration articles with pull-to-refresh and paging. Each load posts the status, sort and
 * page values to the article list API and appends the returned rows to articleList, which the
 * adapter shows. onResume and a pull both clear the list and start again from page 1, and the
 * scroll listener asks for the next page near the end. loadState, shared by the scroll listener,
 * setLoadState and the callbacks, keeps a second page request from starting while one is loading.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ArticleAdapter;
import com.peltania.peltania.bean.FitmentArticleListBean;
import com.peltania.peltania.bean.FitmentArticleListPBean;
import com.peltania.peltania.utils.EndlessRecyclerOnScrollListener;
import com.peltania.peltania.utils.JsonResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FitmentArticleFragment extends BaseFragment {
    
    RecyclerView recyclerView;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    TextView noDataText;
    PtrClassicFrameLayout refreshLayout;
    BaseApp app;
    private List<FitmentArticleListBean.DataEntity.RowsEntity> articleList;
    private ArticleAdapter adapter;
    private Long statusId;
    private Long sortStatus;
    /**
     * 1-based; raised before a load and lowered again if that load fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total rows on the server from the last successful response; 0 until one arrives, so loadMore
     * ends at once before then.
     */
    private int totalCount;
    protected String loadState = "normal";
    
    {
        articleList = new ArrayList<>();
    }
    
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        
        @Override
        public void loadMore(View currentView) {
            super.loadMore(currentView);
            if (!"loading".equals(loadState)) {
                // Example with pageSize 10 and totalCount 25: on page 2, 20 > 25 is false so page
                // 3 loads; on page 3, 30 > 25 is true and the footer shows the end state.
                if (pageNum * pageSize > totalCount) {
                    setLoadState("end");
                    return;
                }
                pageNum++;
                setLoadState("loading");
                loadArticles();
            }
        }
        
    };
    
    @Override
    public void initData() {
        super.initData();
        noDataImage.setImageResource(R.mipmap.no_article);
        noDataText.setText("暂无文章");
        adapter = new ArticleAdapter(getActivity(),articleList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing before the request means the list is empty while the refresh runs.
                articleList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                loadArticles();
            }
        });
    }
    
    protected void setLoadState(String state) {
        loadState = state;
        if (adapter != null && adapter.getFooterHolder() != null) {
            adapter.getFooterHolder().setState(state);
        }
    }
    
    public void loadArticles() {
        Bundle bundle = getArguments();
        // Read on every load; Bundle.getLong gives 0 when a key is missing.
        statusId = bundle.getLong("statusId");
        sortStatus = bundle.getLong("sortStatus");
        String content = com.alibaba.fastjson.JSON.toJSONString(
                new FitmentArticleListPBean(statusId, sortStatus, pageSize, pageNum, null, 20));
        // Captured so the response clears the list only when it answers a page-1 request, even if
        // pageNum changed while it was in flight.
        final int requestedPage = pageNum;
        OkHttpUtils.postString().url("http://www.homedecor.example/api/content/article/list")
                .content(content).build().execute(new JsonResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                    
                    @Override
                    public void onSuccess(String body) {
                        FitmentArticleListBean bean = JSONObject.parseObject(body, FitmentArticleListBean.class);
                        // A response without data or without rows keeps the list as it was and
                        // leaves the visibility as handleResult set it.
                        if (null == bean.getData()) {
                            adapter.notifyDataSetChanged();
                        } else {
                            totalCount = bean.getData().getTotal();
                            if (null == bean.getData().getRows()) {
                                adapter.notifyDataSetChanged();
                            } else {
                                if (requestedPage == 1) {
                                    articleList.clear();
                                }
                                // For a later page that returns no rows, earlier items are still
                                // in the list, so the list is shown again here.
                                if (articleList.size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                }
                                if (bean.getData().getRows().size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    articleList.addAll(bean.getData().getRows());
                                }
                                
                                adapter.notifyDataSetChanged();
                            }
                            
                        }
                    }
                    
                    // Shows the empty state first; onSuccess reveals the list again when rows arrive
                    @Override
                    public void handleResult(String body) {
                        refreshLayout.refreshComplete();
                        setLoadState("normal");
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        super.handleResult(body);
                    }
                    
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        refreshLayout.refreshComplete();
                        setLoadState("normal");
                        // The empty view is shown only when nothing is loaded, so a failed later
                        // page keeps the articles already on screen.
                        if (articleList.isEmpty()) {
                            refreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        // Undoes the increment from loadMore so the same page is requested on the
                        // next scroll.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        super.onFailure(call, response, e);
                    }
                });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs after initData, so adapter is set; every return to this screen reloads from page 1.
        articleList.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        loadArticles();
    }
}
