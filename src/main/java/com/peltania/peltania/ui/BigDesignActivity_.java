/*
 * Binds BigDesignActivity to its layout. In onCreate it installs its own view-change notifier,
 * registers itself, assigns the application instance and runs initData before the base onCreate,
 * then restores the prior notifier and sets the layout. The layout call reaches onViewChanged,
 * which looks up the no-data views, refresh container, list and title bar and then runs initAll.
 * The parent's initViews can therefore use those fields and schedule the first refresh.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BigDesignActivity_ extends BigDesignActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, so loadingDialog exists by the time initAll and the requests
        // it schedules run.
        setContentView(R.layout.activity_big_design);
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
        noDataImage = (ImageView)hasviews.findViewById(R.id.no_data_img);
        noDataLayout = (LinearLayout)hasviews.findViewById(R.id.no_data_layout);
        noDataText = (TextView)hasviews.findViewById(R.id.no_data_tv);
        refreshLayout = (PtrClassicFrameLayout)hasviews.findViewById(R.id.collect_pic_refresh_container);
        listView = (ListView)hasviews.findViewById(R.id.big_design_listview);
        titleBar = (TitleBarView)hasviews.findViewById(R.id.commond_titlebar);
        // Called last so every field above is assigned before initViews dereferences them.
        initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On platform levels below 5 the back key (code 4) goes to onBackPressed on its first,
        // non-repeated press; other keys and later levels go straight to super.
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
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned here, well before the request code reads app.sessionId.
        app = BaseApp_.getApplicationInstance();
        initData();
    }
}
