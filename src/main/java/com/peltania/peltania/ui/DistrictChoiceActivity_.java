/*
 * Binds DistrictChoiceActivity to its layout. onCreate sets app and runs initData under this
 * instance's notifier, then sets the content view. That notification finds the title bar, location
 * text and list by id and calls initAll, so app and tag are both set before initAll runs.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DistrictChoiceActivity_
  extends DistrictChoiceActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = BaseApp_.getApplicationInstance();
    initData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap keeps the registration in init_ bound to this instance's notifier; the previous
    // notifier is put back after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_district_choice);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only below SDK 5, back goes through onBackPressed, so the register prompt applies there too;
    // the default handling then continues.
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant rebinds the three fields and reruns initAll.
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // These ids must exist in activity_district_choice with matching view types.
    titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
    locationText = ((TextView) hasViews.findViewById(R.id.district_choice_tv));
    districtList = ((ListView) hasViews.findViewById(R.id.district_choice_list));
    initAll();
  }

}
