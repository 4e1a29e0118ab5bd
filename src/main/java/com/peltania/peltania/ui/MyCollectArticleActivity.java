/*
 * Shows a pull-to-refresh list of the user's collected items of one type, given by the
 * "collectType" and "title" extras. onResume shows the loading dialog and calls loadCollectList,
 * and a pull on the refresh layout calls it again without the dialog. loadCollectList posts the
 * user id and type as JSON. Its callback first switches to the empty placeholder and ends the
 * refresh, and onSuccess shows the list again only when the server returns at least one item.
 * collectList is the list the adapter was built with, so it is changed in place and the adapter is
 * then notified.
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
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ArticleNewsAdapter;
import com.peltania.peltania.bean.CollectListBean;
import com.peltania.peltania.bean.CollectListPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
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

public class MyCollectArticleActivity extends BaseActivity implements TitleBarView.TitleBarListener {
	
	TitleBarView titleBar;
	PtrClassicFrameLayout refreshLayout;
	RecyclerView recyclerView;
	LinearLayout noDataLayout;
	ImageView noDataImage;
	TextView noDataText;
	BaseApp app;
	private int collectType;
	private String title;
	
	private ArticleNewsAdapter adapter;
	/**
	 * The adapter holds this same instance, so the list must be cleared and refilled rather than
	 * reassigned, or the adapter would stop seeing updates.
	 */
	private List<CollectListBean.DataEntity> collectList = new ArrayList<>();
	
	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
		
		noDataImage.setImageResource(R.mipmap.no_collect);
		noDataText.setText("暂无收藏");
		
		adapter = new ArticleNewsAdapter(MyCollectArticleActivity.this, collectList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Adds a vertical gap of 5dp, converted to pixels for the device, between rows.
		recyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL, AppUtils.dpToPx(this, 5.0F)));
		recyclerView.setAdapter(adapter);
		
		// A pull gesture reloads the list; refreshComplete in both handleResult and onFailure ends
		// the spinner either way.
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadCollectList();
			}
		});
	}
	
	@Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which matches neither page-view case in onPause.
        collectType = getIntent().getIntExtra("collectType", 0);
        title = getIntent().getStringExtra("title");
    }
	
	
	
	public void loadCollectList(){
		CollectListPBean collectListPBean = new CollectListPBean(app.userId, collectType, 20);
		String jsonStr = JSON.toJSONString(collectListPBean);
		OkHttpUtils.postString()
		.url("http://www.homeapp.example/api/collect/list?sid=" + app.sessionId)
		.content(jsonStr)
		.build()
		.execute(new JsonResultCallback() {
			
			@Override
			public void handleResult(String result) {
				loadingDialog.cancel();
				// Every response first ends the refresh and switches to the empty placeholder, so
				// onSuccess only has to reveal the list when there are items.
				refreshLayout.refreshComplete();
				refreshLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				super.handleResult(result);
			}

			@Override
			public void onSuccess(String result) {
				CollectListBean collectListBean = JSONObject.parseObject(result, CollectListBean.class);
				// With null data the list is not cleared, and collectList keeps the previous
				// items.
				if(collectListBean.getData() == null){
					adapter.notifyDataSetChanged();
				}else{
					collectList.clear();
					// For example, a response with an empty data array clears collectList and
					// leaves the "no collections" placeholder showing, while three items make the
					// list visible and refill it with those three.
					if(collectListBean.getData().size() > 0){
						refreshLayout.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
						collectList.addAll(collectListBean.getData());
					}
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailure(Call call, Response response, Exception e) {
				loadingDialog.cancel();
				// Failures also end the refresh and fall back to the empty placeholder before the
				// base failure handling runs.
				refreshLayout.refreshComplete();
				refreshLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				super.onFailure(call, response, e);
			}

			@Override
			public void onResponse(Object response) {
				handleResult((String) response);
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Articles (2) and news (3) record different page codes; any other type records nothing.
		switch (collectType) {
		case 2:
			AppHelper.recordPageView(1036, serverTime);
			break;
		case 3:
			AppHelper.recordPageView(1031, serverTime);
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads with the dialog every time the screen comes to the front, including the first
		// time it is shown.
		loadingDialog.show();
		loadCollectList();
	}
	
	@Override
	public void onTitleBarListener(View v) {
		onBackPressed();
	}
	
}
