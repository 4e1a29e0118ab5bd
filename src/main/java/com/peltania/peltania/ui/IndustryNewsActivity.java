/*
 * Shows a paged news list fetched by JSON POST, with pull-to-refresh and automatic load-more. The
 * adapter and the network callbacks share newsList, pageIndex and loadingMore. A refresh resets
 * the page to 1 and clears the list, and a load-more adds one to the page; both then call
 * requestNewsList. Its success handler either appends rows or swaps the list for the no-data
 * layout, and loadingMore decides which. Tapping a row opens a web view whose address carries that
 * row's id.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.IndustryNewsAdapter;
import com.peltania.peltania.bean.IndustryNewsBean;
import com.peltania.peltania.bean.IndustryNewsPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IndustryNewsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.TitleBarListener{

    ListView listView;

    IndustryNewsAdapter adapter;

    /**
     * Handed to the adapter by reference, so it is changed in place and each change is followed by
     * notifyDataSetChanged instead of building a new list.
     */
    private List<IndustryNewsBean.DataEntity.NewsListEntity.RowsEntity> newsList = new ArrayList<>();

    PtrClassicFrameLayout refreshLayout;

    LinearLayout noDataLayout;

    ImageView noDataImage;

    TextView noDataText;

    /**
     * Created when the activity is built, so the delayed refresh and load-more runnables run on
     * that thread and can touch views.
     */
    Handler handler = new Handler();
    /**
     * Tells the success handler that the reply is for a later page, so an empty page keeps the
     * already loaded rows on screen instead of showing the no-data layout.
     */
    private boolean loadingMore;
    /**
     * One-based page number sent with each request; a refresh sets it back to 1 and each load-more
     * adds one before requesting.
     */
    int pageIndex = 1;
    int pageSize = 10;

    TitleBarView titleBar;

    BaseApp app;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("行业新闻",R.mipmap.back,0);
        titleBar.setTitleBarListener(this);
        adapter = new IndustryNewsAdapter(this,newsList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        noDataImage.setImageResource(R.mipmap.img_no_data);
        noDataText.setText("暂无数据");
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setAutoLoadMoreEnable(true);
        // The first load is an auto refresh 150 ms after setup; the PtrHandler below is registered
        // before the runnable fires, so that refresh goes through it.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(true);
            }
        },150);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // After 1500 ms the state is reset before page 1 is requested; refreshComplete
                // runs at once here, not when the response arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        loadingMore = false;
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                        requestNewsList();
                        refreshLayout.refreshComplete();
                        refreshLayout.setLoadMoreEnable(true);
                    }
                }, 1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // After 1000 ms the next page is requested, e.g. with pages 1 and 2 loaded,
                // pageIndex becomes 3; the load-more indicator is closed before the request is
                // sent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        refreshLayout.loadMoreComplete(true);
                        pageIndex++;
                        requestNewsList();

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes newsList, the same list the adapter was built with, and that row's id
        // is appended as the id query parameter.
        Intent intent = new Intent(this,WebViewActivity_.class);
        intent.putExtra("title", "新闻详情");
        intent.putExtra("url", "http://www.homebuild.example/static/wap/detail/news_detail.html"
                + "?id=" +newsList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view on every pause, using serverTime from BaseActivity.
        AppHelper.recordPageView(1004, serverTime);
    }

    private void requestNewsList(){
        // Body built from the fixed 20, the current pageIndex and a fixed 10, then turned into a
        // JSON string by fastjson.
        IndustryNewsPBean pBean = new IndustryNewsPBean(20,pageIndex,10);
        String content = JSON.toJSONString(pBean);
        // One dialog per request; handleResult and onFailure both dismiss it.
        loadingDialog.show();
        OkHttpUtils.postString().url("http://www.homebuild.example/api/news/newsList").
                content(content).
                build().
                execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        loadingDialog.dismiss();
                        super.handleResult(result);
                    }

                    @Override
                    public void onSuccess(String response) {

                        IndustryNewsBean newsBean = JSONObject.parseObject(response, IndustryNewsBean.class);
                        // Each level, from bean to data to news list to rows, is checked in turn.
                        // On a refresh (loadingMore false) a null at any level or an empty rows
                        // list hides the list and shows the no-data layout.
                        if (newsBean == null && !loadingMore){
                            refreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }else{
                            if (newsBean.getData() == null && !loadingMore){
                                refreshLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }else{
                                if (newsBean.getData().getNewsList() == null && !loadingMore){
                                    refreshLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }else{
                                    // While loading more, empty rows fall into the else branch, so
                                    // the list stays visible and nothing is appended; e.g. page 3
                                    // returning zero rows leaves pages 1 and 2 shown.
                                    if ((newsBean.getData().getNewsList().getRows() == null || newsBean.getData().getNewsList().getRows().size() == 0) && !loadingMore){
                                        refreshLayout.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        refreshLayout.refreshComplete();
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                        // Checked again because the else branch above is also
                                        // reached with empty rows while loading more.
                                        if (newsBean.getData().getNewsList().getRows() != null && newsBean.getData().getNewsList().getRows().size() > 0){
                                            newsList.addAll(newsBean.getData().getNewsList().getRows());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss();
                        // Any failure, on the first or a later page, hides the list and shows the
                        // no-data layout.
                        refreshLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onTitleBarListener(View titleBar) {
        onBackPressed();
    }
}
