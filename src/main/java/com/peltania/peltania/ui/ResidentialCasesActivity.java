/*
 * Shows a paged list of cases with pull-to-refresh and automatic load-more, and opens a web page
 * for the case that is tapped. A refresh resets to page 1 and clears the list, while a load-more
 * raises page by one and appends. Both paths go through loadCases, which posts the page number and
 * size and, on success, either appends the returned entries or switches to the no-data layout. The
 * loadingMore flag decides whether an empty page hides the list: a refresh clears it and a
 * load-more sets it. cases is shared with the adapter, so changes appear only after
 * notifyDataSetChanged.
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
import com.peltania.peltania.adapter.CaseAdapter;
import com.peltania.peltania.bean.CaseListBean;
import com.peltania.peltania.bean.CaseListPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ResidentialCasesActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.TitleBarListener{
	BaseApp app;
	TitleBarView titleBar;
	ListView listView;
	PtrClassicFrameLayout refreshLayout;
	LinearLayout noDataLayout;
	ImageView noDataImage;
	TextView noDataText;
	/**
	 * Handed to CaseAdapter and changed only in place (cleared or appended), never reassigned, so
	 * the adapter always sees this same instance.
	 */
	private List<CaseListBean.DataEntity> cases = new ArrayList<CaseListBean.DataEntity>();
	private CaseAdapter adapter;
	private boolean loadingMore;
	Handler handler = new Handler();
	/**
	 * page starts at 1 and is sent with pageSize 5 in every request. A refresh sets it back to 1,
	 * and each load-more raises it by one before loading.
	 */
	int page = 1;
	int pageSize = 5;
	protected String mode = "normal";
	
	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleWithIconsAlt("家装案例", R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
		adapter = new CaseAdapter(this, cases);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		noDataImage.setImageResource(R.mipmap.img_no_data);
		noDataText.setText("暂无数据");
		
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setAutoLoadMoreEnable(true);
		
		// loadData adds nothing here, so this delayed autoRefresh is what triggers the first
		// onRefreshBegin and with it the first page.
		refreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshLayout.autoRefresh(true);
			}
		}, 150);
		
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// page and loadingMore are reset and the list is cleared before loadCases,
						// so page 1 lands in an empty list and an empty result brings up the
						// no-data layout.
						page=1;
						loadingMore=false;
						cases.clear();
						adapter.notifyDataSetChanged();
						loadCases();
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
						// loadingMore is set first so that an empty next page leaves the current
						// list visible. page is raised before loadCases so that the following page
						// is the one requested.
						loadingMore=true;
						refreshLayout.loadMoreComplete(true);
						page++;
						loadCases();
					}
				}, 1000);
			}
		});
	}
	
	@Override
	public void loadData() {
		super.loadData();

	}
	
	/**
	 * page and pageSize are read at call time, and the body is parsed in onSuccess.
	 */
	private void loadCases(){
		noDataLayout.setVisibility(View.VISIBLE);
		loadingDialog.show();
		CaseListPBean cp = new CaseListPBean(20, page, pageSize);
		String jsonStr = JSON.toJSONString(cp);
		OkHttpUtils.postString()
				.url("http://www.homedecor.example/api/case/caseList")
				.content(jsonStr).build().execute(new JsonResultCallback() {
			@Override
			public void handleResult(String result) {
				loadingDialog.cancel();
				super.handleResult(result);
			}

			@Override
			public void onSuccess(String s) {
				CaseListBean caseBean = JSONObject.parseObject(s,CaseListBean.class);
				// When loadingMore is false, a null bean, null data or empty data hides the list
				// and shows the no-data layout. During load-more the list stays shown, so after
				// page 1 returns 5 cases, an empty page 2 keeps those 5 visible.
				if(caseBean == null && !loadingMore){
					refreshLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}else if((caseBean == null || caseBean.getData() == null || caseBean.getData().size() ==0) && !loadingMore){
					refreshLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}else{
					refreshLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					// Checked again because the else branch is also reached by an empty or null
					// result during load-more.
					if(caseBean != null && caseBean.getData() != null && caseBean.getData().size() > 0) {
						cases.addAll(caseBean.getData());
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(Call call, Response response, Exception e) {
				// Any failure switches to the no-data layout, including one that happens during
				// load-more.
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, WebViewActivity_.class);
		intent.putExtra("title", "案例详情");
		// position indexes cases directly, which matches the rows because the adapter shares this
		// list.
		intent.putExtra("url", "http://www.homedecor.example/static/wap/detail/case_detail.html?id="+cases.get(position).getId());
		startActivity(intent);
	}
	
	@Override
	public void onTitleBarListener(View view) {
		this.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppHelper.recordPageView(1004,serverTime);
	}
}
