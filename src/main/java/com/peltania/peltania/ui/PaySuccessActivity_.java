/*
 * Subclass that binds PaySuccessActivity to its layout: onCreate injects the app object and calls
 * initData, runs the base onCreate under its own notifier, then sets the layout. Each
 * setContentView call triggers onViewChanged, which finds the title bar, routes finish_back to
 * onClick and calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaySuccessActivity_ extends PaySuccessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle)
    {
        // Must run while viewHelper is the current notifier, as onCreate arranges, so that this
        // activity receives onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app =  BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        titleBar = (TitleBarView)viewfinder.findViewById(R.id.commond_titlebar);
        // If the layout has no finish_back view no listener is set, and only the back press
        // reaches the main screen.
        View view = viewfinder.findViewById(R.id.finish_back);
        if(view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PaySuccessActivity_.this.onClick(v);
				}
			});
        }
        initAll();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectExtras(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pay_sucess);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below SDK level 5 a first press of key 4 is sent to onBackPressed directly, so it still
        // opens the main screen.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }
}
