/*
 * Binds DesignerDetailsActivity to its layout. During onCreate it installs its own view-change
 * notifier, registers itself, sets app and runs initData, then restores the previous notifier.
 * Setting the content view notifies this class, which looks up each view field by id and then
 * calls initAll. initAll therefore runs only after the fields are bound.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.MyListView;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DesignerDetailsActivity_
  extends DesignerDetailsActivity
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
    // The notifier is swapped only around init_ and the base onCreate, so the registration in
    // init_ lands on this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // initData has already run by now, before the base onCreate and before any view exists.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored; the overridden setContentView
    // below still calls this instance's notifier directly.
    setContentView(R.layout.activity_designer_details);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only below SDK level 5, a first press of back goes to onBackPressed; the default key
    // handling still runs afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant rebinds the view fields and reruns initAll, so setting content
    // twice runs the setup twice.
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
    // The ids must exist in the layout with the cast view types; a missing id leaves its field
    // null.
    titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
    worksListView = ((MyListView) hasViews.findViewById(R.id.big_design_listview));
    noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
    nameText = ((TextView) hasViews.findViewById(R.id.tv_name));
    dataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_data));
    signatureText = ((TextView) hasViews.findViewById(R.id.tv_signature));
    levelText = ((TextView) hasViews.findViewById(R.id.tv_level));
    spaceText = ((TextView) hasViews.findViewById(R.id.tv_space));
    styleText = ((TextView) hasViews.findViewById(R.id.tv_style));
    noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
    headImage = ((ImageView) hasViews.findViewById(R.id.my_head_img));
    noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
    initAll();
  }

}
