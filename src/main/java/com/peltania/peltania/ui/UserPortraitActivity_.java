/*
 * Subclass of UserPortraitActivity that binds its views and submit handling through the
 * AndroidAnnotations notifier. onCreate makes this instance's helper current while initFromBundle
 * registers the listener, sets app and runs initData, and while the base onCreate runs; it then
 * restores the previous notifier and inflates activity_user_portrait. Every setContentView
 * overload notifies the listener, so onViewChanged looks up the title bar and six edit fields,
 * routes submit_btn taps to onClick, and finally calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPortraitActivity_ extends UserPortraitActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while it is the current notifier and tells them each time the
     * content view is set.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before initFromBundle so its listener registration goes to this
        // instance's helper rather than to whichever notifier was current.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        this.initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Inflating here passes through the overridden setContentView, which fires onViewChanged;
        // the view fields are therefore assigned only after super.onCreate has finished.
        this.setContentView(R.layout.activity_user_portrait);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before initData and before any view callback, so later code reading app.sessionId
        // finds app in place.
        this.app = BaseApp_.getApplicationInstance();
        this.initData();
    }

    public void onViewChanged(HasViews hasViews) {
        this.titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        this.nameEdit = (EditText) hasViews.findViewById(R.id.et6);
        this.firstEdit = (EditText) hasViews.findViewById(R.id.et1);
        this.secondEdit = (EditText) hasViews.findViewById(R.id.et2);
        this.fifthEdit = (EditText) hasViews.findViewById(R.id.et5);
        this.thirdEdit = (EditText) hasViews.findViewById(R.id.et3);
        this.fourthEdit = (EditText) hasViews.findViewById(R.id.et4);
        View view_submitBtn = hasViews.findViewById(R.id.submit_btn);
        // A layout without submit_btn still loads; the button simply gets no handler.
        if(view_submitBtn!=null) {
            view_submitBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UserPortraitActivity_.this.onClick(view);
                }
            });
        }

        // Runs after all seven view fields are assigned, so setup code reached from initAll can
        // use them.
        this.initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, and only for the first non-repeated press of key code 4
        // (Back), is onBackPressed called by hand; on newer levels this test is always false and
        // the platform handles Back itself.
        boolean bool = SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0;
        if(bool) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }
}
