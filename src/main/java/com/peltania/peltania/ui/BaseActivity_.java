/*
 * Sets up BaseActivity with the same notifier sequence as the screen-specific variants, but with
 * no layout. initData runs first, then the activity registers for view changes, and onViewChanged
 * only calls initAll. onCreate sets no content view, so initAll runs only once a later call
 * reaches one of the setContentView overloads, each of which notifies the listener.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_ extends BaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasviews)
    {
        initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below platform level 5 the back key (code 4) is passed to onBackPressed on its first
        // press only, and every key event still goes to super.
        if(SdkVersionHelper.getSdkInt() < 5)
            switch(keyCode)
            {
            default:
                break;

            case 4: // '\004'
                if(event.getRepeatCount() == 0)
                {
                    onBackPressed();
                }
                break;
            }
        return super.onKeyDown(keyCode, event);
    }

    private void initFromBundle(Bundle savedInstanceState)
    {
        // Unlike the screen-specific variants, initData here runs before registration, and no
        // application instance is assigned.
        initData();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}
