/*
 * Shows a paged list of hot news with a banner header in a RecyclerView, backed by pull-to-refresh
 * and scroll-triggered paging. loadData posts the current pageSize and pageNumber and appends the
 * returned rows to newsList. It replaces bannerList when non-empty banners arrive, and both lists
 * are shared with HotNewsAdapter. loadState gates paging: the scroll listener only requests
 * another page while the state is not loading, and the request callback sets it back to normal.
 * The banner carousel is paused in onPause and restarted in onResume.
 */
package com.peltania.peltania.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.HotNewsAdapter;
import com.peltania.peltania.bean.HotNewsListBean;
import com.peltania.peltania.bean.HotNewsListPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.EndlessRecyclerOnScrollListener;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.SpaceItemDecoration;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 热门资讯界面
 */

public class HotNewsActivity extends BaseActivity implements TitleBarView.TitleBarListener{
    TitleBarView titleBar;
    RecyclerView recyclerView;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    TextView noDataText;
    PtrClassicFrameLayout refreshLayout;
    BaseApp app;

    /**
     * Total rows reported by the server. It stays 0 until a response carrying both the news list
     * and the banner list arrives.
     */
    private int totalCount;
    private ConvenientBanner banner;
    private HotNewsAdapter adapter;
    private List<HotNewsListBean.DataEntity.NewsListEntity.RowsEntity> newsList = new ArrayList<>();
    private List<HotNewsListBean.DataEntity.BannerListEntity> bannerList = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Page size sent with every request; together with pageNumber it decides whether more rows
     * remain.
     */
    private int pageSize = 1000;
    /**
     * One of normal, loading or end, and mirrored onto the adapter's footer by setLoadState.
     */
    protected String loadState = "normal";

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void loadMore(View view) {
            super.loadMore(view);
            if (!"loading".equals(loadState)) {
                // More pages remain while pageNumber * pageSize <= totalCount. With totalCount
                // 2500, page 1 gives 1000, so page 2 loads; page 2 gives 2000, so page 3 loads;
                // page 3 gives 3000, so the state becomes end. Before any response totalCount is
                // 0, so the first scroll to the bottom sets end.
                if (!(pageNumber * pageSize <= totalCount)) {
                    setLoadState("end");
                } else {
                    pageNumber++;
                    // Marking loading before the request stops repeated scroll events from firing
                    // duplicate page loads until the callback resets the state.
                    setLoadState("loading");
                    loadData();
                }
            }
        }
    };

    protected void setLoadState(String state) {
        loadState = state;

        // The footer may not exist yet, so the state is only pushed to it when the adapter has
        // one. loadState itself is always updated.
        if (adapter != null && adapter.getFooterHolder() != null) {
            adapter.getFooterHolder().setState(state);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("热门资讯", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        noDataImage.setImageResource(R.mipmap.no_article);
        noDataText.setText("暂无新闻");
        adapter = new HotNewsAdapter(this, newsList);
        adapter.setBanners(bannerList);
        adapter.setRefreshLayout(refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, AppUtils.dpToPx(this, 5.0F)));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        loadingDialog.show();

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rows are appended on success, so a refresh must empty the list and return to
                // page 1 first, or old pages would repeat.
                newsList.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        HotNewsListPBean bean = new HotNewsListPBean(
                pageSize,
                pageNumber,
                20);
        String json = JSON.toJSONString(bean);

        // 读取网络接口，获取热门资讯列表
        OkHttpUtils.postString()
                .url("http://www.homedecor.example/api/news/newsList")
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HotNewsListBean result = JSONObject.parseObject(json, HotNewsListBean.class);
                        // A response missing data, the news list, the banner list or the rows only
                        // refreshes the adapter. totalCount is updated only when both lists are
                        // present.
                        if (result.getData() == null) {
                            adapter.notifyDataSetChanged();
                        } else if (result.getData().getNewsList() != null
                                && result.getData().getBannerList() != null) {
                            // 更新总条数
                            totalCount = result.getData().getNewsList().getTotal();
                            if (result.getData().getNewsList().getRows() == null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                if (newsList.size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                }
                                if (result.getData().getNewsList().getRows().size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    // Rows are appended, not replaced, which is what lets later
                                    // pages extend the list.
                                    newsList.addAll(result.getData().getNewsList().getRows());
                                }
                                // An empty banner list keeps the previous banners rather than
                                // clearing them.
                                if (result.getData().getBannerList().size() > 0) {
                                    bannerList.clear();
                                    bannerList.addAll(result.getData().getBannerList());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        // 关闭刷新
                        refreshLayout.refreshComplete();
                        // On failure the dialog and refresh header close, paging reopens, and the
                        // empty layout replaces the list.
                        setLoadState("normal");
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String json) {
                        loadingDialog.cancel();
                        // 关闭刷新
                        refreshLayout.refreshComplete();
                        // handleResult does the same closing and resets loadState, so the next
                        // scroll can request another page. It also hides the list and shows the
                        // empty layout.
                        setLoadState("normal");
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        super.handleResult(json);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录浏览跟踪
        AppHelper.recordPageView(1031, serverTime);
        // The banner is looked up from the adapter each time and may be null.
        banner = adapter.getBanner();
        if (banner != null) {
            // 暂停轮播图
            banner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        banner = adapter.getBanner();
        if (banner != null) {
            // With zero or one banner, looping is turned off. With two or more, it auto-turns
            // every 5000 ms and shows the two-dot page indicator.
            if (bannerList.size() <= 1) {
                banner.stopTurning();
                banner.setCanLoop(false);
            } else {
                banner.startTurning(5000L);
                banner.setCanLoop(true);
                banner.setPageIndicator(new int[]{
                        R.mipmap.dot_light,
                        R.mipmap.dot_white
                });
            }
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
