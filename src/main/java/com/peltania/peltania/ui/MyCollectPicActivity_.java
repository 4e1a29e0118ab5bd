/*
 * Binds app and the layout's views onto MyCollectPicActivity's fields, then calls initAll.
 * onCreate installs its own notifier, registers itself and runs initData, then restores the old
 * notifier before inflating the layout. Each setContentView variant fires notifyViewChanged, which
 * calls onViewChanged to look the views up.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectPicActivity_ extends com.peltania.peltania.ui.MyCollectPicActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes injectionHelper the current notifier and returns the previous one,
		// so the registration in initFromBundle lands on injectionHelper. The old notifier is put
		// back right after super.onCreate.
		OnViewChangedNotifier previousInjection = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		initFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjection);
		setContentView(R.layout.activity_my_collect_pic);
	}

	private void initFromBundle(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// app is set and initData runs before super.onCreate, so the base class already sees app
		// there.
		app = BaseApp_.getApplicationInstance();
		initData();
	}

	@Override
	public void setContentView(int resourceId) {
		super.setContentView(resourceId);
		// Notifies only after the content is in place, so the findViewById calls in onViewChanged
		// find the new views.
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		emptyText = (TextView) hasViews.findViewById(R.id.no_data_tv);
		emptyImage = (ImageView) hasViews.findViewById(R.id.no_data_img);
		emptyLayout = (LinearLayout) hasViews.findViewById(R.id.no_data_layout);
		refreshLayout = (PtrClassicFrameLayout) hasViews.findViewById(R.id.collect_pic_refresh_container);
		recyclerView = (RecyclerView) hasViews.findViewById(R.id.collect_pic_recycler_view);
		titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
		// initAll runs only after every field above has been assigned.
		initAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// devices below API 5 have no onBackPressed dispatch of their own
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		// The event is still passed on, so the Activity's own key handling runs on newer devices.
		return super.onKeyDown(keyCode, event);
	}

}
