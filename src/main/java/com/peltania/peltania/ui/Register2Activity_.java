/*
 * Subclass that binds Register2Activity's password fields, title bar, check box, layout and finish
 * button from activity_register2 and sends finish clicks to onClick. onCreate registers the
 * activity and runs initData, which reads the intent extras, before the base onCreate. The
 * setContentView call afterwards fires onViewChanged, which binds the views and calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Register2Activity_
  extends Register2Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity as a view-change listener so that each setContentView reaches
   * onViewChanged.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.passwordText = ((EditText)hasViews.findViewById(R.id.register2_password_text));
    this.passwordAgainText = ((EditText)hasViews.findViewById(R.id.register2_password_again_text));
    this.titleBar = ((TitleBarView)hasViews.findViewById(R.id.commond_titlebar));
    this.showPasswordBox = ((CheckBox)hasViews.findViewById(R.id.register2_check_box));
    this.layout = ((LinearLayout)hasViews.findViewById(R.id.register2_layout));
    this.finishButton = ((TextView)hasViews.findViewById(R.id.register2_finish));
    // Only the finish button gets a click listener; the check box's listener is set in initViews
    // instead.
    if (this.finishButton != null) {
      this.finishButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          Register2Activity_.this.onClick(view);
        }
      });
    }
    // Runs once the views are bound, and after injectAndInit has already read the intent extras.
    initAll();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The notifier is swapped only around injectAndInit and the base onCreate, so the registration
    // is kept to this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    injectAndInit(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_register2);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Maps the back key, keycode 4, to onBackPressed only on SDK levels below 5.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.annotationHelper.notifyViewChanged(this);
  }
  
  private void injectAndInit(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = BaseApp_.getApplicationInstance();
    // Reads the area codes here, before any view binding, so the code fields are already set when
    // onViewChanged runs.
    initData();
  }
}
