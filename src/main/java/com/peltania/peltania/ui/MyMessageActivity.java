/*
 * Shows the newest articles in a vertical RecyclerView with 8dp gaps, fetched again each time the
 * screen resumes. articles is the list handed to ArticleAdapter2; the request callback refills it
 * in place and notifies the adapter, and a back button closes the screen.
 */
package com.peltania.peltania.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ArticleAdapter2;
import com.peltania.peltania.bean.FitmentArticleListBean;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.SpaceItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMessageActivity extends BaseActivity{

    BaseApp app;

    RecyclerView recyclerView;

    private ArticleAdapter2 articleAdapter;
    /**
     * Changed only by clear and addAll in onSuccess, always followed by notifyDataSetChanged.
     */
    private List<FitmentArticleListBean.DataEntity.RowsEntity> articles = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // AppUtils converts 8dp to pixels for the current screen density before it is used as the
        // gap.
        recyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL, AppUtils.dpToPx(this, 8.0F)));
        articleAdapter = new ArticleAdapter2(this, articles);
        recyclerView.setAdapter(articleAdapter);
    }

    public void loadArticles(){
        // The GET carries no parameters or session id.
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url("http://www.decor.example/api/content/article/newest")
                .build()
                .execute(new JsonResultCallback(){
                    @Override
                    public void onSuccess(String response) {
                        FitmentArticleListBean bean = JSONObject.parseObject(response, FitmentArticleListBean.class);
                        // A missing data object or rows array keeps the current articles and only
                        // redraws; the list is replaced only when rows is present, even if it is
                        // empty.
                        if (bean.getData() == null){
                            articleAdapter.notifyDataSetChanged();
                        } else {
                            if (bean.getData().getRows() == null){
                                articleAdapter.notifyDataSetChanged();
                            } else {
                                articles.clear();
                                articles.addAll(bean.getData().getRows());
                                articleAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Both the failure and the normal path cancel the loading dialog before
                        // the parent callback runs.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String response) {
                        loadingDialog.cancel();
                        super.handleResult(response);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.message_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Loading here rather than once at creation fills the list on first show and again on each
        // return to the screen.
        super.onResume();
        loadArticles();
    }
}
