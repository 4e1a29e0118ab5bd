/*
 * Binds the views of the log list screen and starts its setup. onCreate installs its own notifier,
 * then registers for view changes, stores the application object and reads the intent through
 * initData, all before the parent onCreate. It then restores the earlier notifier and sets the
 * layout. The layout change triggers onViewChanged, which assigns the four view fields and calls
 * initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderLookLogActivity_ extends OrderLookLogActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate, so later loadData calls can read app.userId and
        // app.sessionId.
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration in init_ goes to the current notifier, so this activity's own notifier is
        // swapped in first and the previous one restored after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_order_look_log);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key; on SDK below 5 a first press also calls onBackPressed.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        emptyLayout = (LinearLayout)hasViews.findViewById(R.id.log_no_linear);
        refreshLayout = (PtrClassicFrameLayout)hasViews.findViewById(R.id.log_list_refresh_container);
        titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        logListView = (ListView)hasViews.findViewById(R.id.log_list_view);
        // initViews dereferences titleBar, logListView and refreshLayout, so the layout must
        // contain those ids; initAll runs only after they are assigned.
        initAll();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each variant notifies after the parent has set the content, so every setContentView call
        // rebinds the fields and reruns initAll.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
