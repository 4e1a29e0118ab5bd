/*
 * Subclass of LookFeedBackActivity that sets up its fields and views in a fixed order. onCreate
 * makes its own notifier current, registers itself, sets app and runs initData, then calls the
 * superclass onCreate, restores the old notifier and sets the layout. The resulting notification
 * runs onViewChanged, which binds the list, the title bar, the refresh container and the empty
 * layout before calling initAll.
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

public final class LookFeedBackActivity_ extends LookFeedBackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app and the Intent fields are set here, before any view is bound, so anything that runs
        // later from initAll can use them.
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A lookup returns null if the layout lacks the id; nothing is checked before initAll
        // runs.
        listView = (ListView)hasViews.findViewById(R.id.log_list_view);
        titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        refreshLayout = (PtrClassicFrameLayout)hasViews.findViewById(R.id.log_list_refresh_container);
        emptyLayout = (LinearLayout)hasViews.findViewById(R.id.log_no_linear);
        initAll();
    }

    public void onCreate(Bundle bundle)
    {
        // Registration inside init reaches viewHelper only while it is current; restoring
        // afterwards limits the swap to this creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_look_feed_back);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below platform level 5 a first, non-repeated press of key code 4, back, goes to
        // onBackPressed; the key still reaches the superclass.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }
}
