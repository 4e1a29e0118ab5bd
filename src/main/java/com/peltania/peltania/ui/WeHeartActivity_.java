/*
 * Subclass of WeHeartActivity that binds its title bar through the AndroidAnnotations notifier.
 * onCreate makes this instance's helper current while initFromBundle registers the listener, sets
 * app and runs initData, and while the base onCreate runs, then restores the previous notifier and
 * inflates activity_we_heart. Every setContentView overload fires onViewChanged, which assigns
 * titleBar and calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeHeartActivity_ extends WeHeartActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered during onCreate and notifies it each time the content view is
     * set.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        this.initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Going through the overridden setContentView makes onViewChanged run after
        // super.onCreate.
        this.setContentView(R.layout.activity_we_heart);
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
        // Set before initData, so code run from there can already use app.
        this.app = BaseApp_.getApplicationInstance();
        this.initData();
    }

    public void onViewChanged(HasViews hasViews) {
        this.titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        // Called only after titleBar is assigned, because initViews uses it right away.
        this.initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, on the first non-repeated press of key code 4 (Back), is
        // onBackPressed called by hand.
        boolean bool = SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0;
        if(bool) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

}
