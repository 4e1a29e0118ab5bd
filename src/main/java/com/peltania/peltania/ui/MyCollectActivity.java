/*
 * Menu screen for the user's saved items. Each row click is dispatched on the view id: one row
 * opens the picture collection, and the article and news rows open the shared article list with a
 * type code and a title. Any other clicked view falls out of the switch with no effect.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.TitleBarView;

public class MyCollectActivity extends BaseActivity implements TitleBarView.TitleBarListener {

	TitleBarView titleBar;
	BaseApp app;
	
	
	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleWithIconsAlt("我的收藏", R.mipmap.back, 0);
		titleBar.setTitleBarListener(this);
	}
	
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.my_collect_more_linear:
			startActivity(new Intent(this, MyCollectPicActivity_.class));
			break;
		case R.id.my_collect_article_linear:
			Intent intent2 = new Intent(this, MyCollectArticleActivity_.class);
			// MyCollectArticleActivity reads "collectType" (2 for articles, 3 for news) to choose
			// what to load and which page view to record, and shows "title" in its title bar.
			intent2.putExtra("collectType", 2);
			intent2.putExtra("title", "装修文章");
			startActivity(intent2);
			break;
		case R.id.my_collect_news_linear:
			Intent intent3 = new Intent(this, MyCollectArticleActivity_.class);
			intent3.putExtra("collectType", 3);
			intent3.putExtra("title", "热门资讯");
			startActivity(intent3);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Records a page view with this screen's code each time it pauses.
		AppHelper.recordPageView(1018, serverTime);
	}
	
	@Override
	public void onTitleBarListener(View v) {
		onBackPressed();
	}
	
}
