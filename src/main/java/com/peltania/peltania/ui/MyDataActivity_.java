/*
 * Binds MyDataActivity's views and click handlers. onCreate switches in its own notifier while
 * registering itself and running initData, then restores the old one and inflates the layout. Each
 * setContentView variant notifies, which calls onViewChanged. There every click target found gets
 * a listener forwarding to MyDataActivity.onClick, the view fields are assigned, and initAll runs
 * last.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyDataActivity_ extends MyDataActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes the registration in initFromBundle land on injectionHelper; the previous
		// notifier is put back right after super.onCreate.
		OnViewChangedNotifier previousInjection = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		initFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjection);
		setContentView(R.layout.activity_my_data);
	}

	private void initFromBundle(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// app is set and initData runs before super.onCreate, so the base class already sees app.
		app = BaseApp_.getApplicationInstance();
		initData();
	}

	@Override
	public void setContentView(int resourceId) {
		super.setContentView(resourceId);
		// Notifies only after the content is in place, so onViewChanged can find the new views.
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
		// Each click target is null-checked, so a layout lacking one of these ids just skips that
		// listener. Every listener forwards to the same onClick, which switches on the view id.
		View view_head_icon_layout = hasViews.findViewById(R.id.head_icon_layout);
		if (view_head_icon_layout!= null) {
			view_head_icon_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_name_layout = hasViews.findViewById(R.id.name_layout);
		if (view_name_layout!= null) {
			view_name_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_nickname_layout = hasViews.findViewById(R.id.nickname_layout);
		if (view_nickname_layout!= null) {
			view_nickname_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_sex_layout = hasViews.findViewById(R.id.sex_layout);
		if (view_sex_layout!= null) {
			view_sex_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_address1_layout = hasViews.findViewById(R.id.address1_layout);
		if (view_address1_layout!= null) {
			view_address1_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_address2_layout = hasViews.findViewById(R.id.address2_layout);
		if (view_address2_layout!= null) {
			view_address2_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_mobile_layout = hasViews.findViewById(R.id.mobile_layout);
		if (view_mobile_layout!= null) {
			view_mobile_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		View view_amend_password_layout = hasViews.findViewById(R.id.amend_password_layout);
		if (view_amend_password_layout!= null) {
			view_amend_password_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					MyDataActivity_.this.onClick(view);
				}

			}
			);
		}
		// regionLayout is the same address1_layout view that got a click listener above, so hiding
		// it in initViews also removes the way into the district picker.
		titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
		mobileText = (TextView) hasViews.findViewById(R.id.phone1_tv);
		sexText = (TextView) hasViews.findViewById(R.id.sex_tv);
		avatar = (ImageView) hasViews.findViewById(R.id.head_icon);
		regionText = (TextView) hasViews.findViewById(R.id.address1_tv);
		nicknameText = (TextView) hasViews.findViewById(R.id.nickname_tv);
		regionLayout = (RelativeLayout) hasViews.findViewById(R.id.address1_layout);
		exitButton = (TextView) hasViews.findViewById(R.id.exit_login_btn);
		detailText = (TextView) hasViews.findViewById(R.id.address2_tv);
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
