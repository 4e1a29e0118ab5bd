/*
 * Binds ConstructionDocumentsActivity to its layout. onCreate installs a private view-change
 * notifier, registers itself, assigns the application instance and runs initData, so orderNo is
 * read before the base onCreate. It then restores the previous notifier and sets the layout.
 * Setting the layout notifies onViewChanged, which assigns the tab, pager, content and no-data
 * views and the title bar, and sends clicks on the back and check views to the inherited onClick.
 * It then calls initAll, which builds the pager and starts the request.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConstructionDocumentsActivity_ extends ConstructionDocumentsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    public void onCreate(Bundle savedInstanceState)
    {
        // The listener registered in initFromBundle attaches to whichever notifier is current at
        // that moment. The swap must therefore come first, and the old notifier must be restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, so loadingDialog exists before loadData, reached via
        // initAll, shows it.
        setContentView(R.layout.activity_construction_documents);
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
        noDataLayout = (LinearLayout)hasviews.findViewById(R.id.no_data_layout);
        contentLayout = (LinearLayout)hasviews.findViewById(R.id.content_ll);
        viewPager = (ViewPager)hasviews.findViewById(R.id.fit_up_vp);
        tabLayout = (TabLayout)hasviews.findViewById(R.id.fit_up_tab);
        noDataText = (TextView)hasviews.findViewById(R.id.no_data_tv);
        titleBar = (TitleBarView)hasviews.findViewById(R.id.commond_titlebar);
        noDataImage = (ImageView)hasviews.findViewById(R.id.no_data_img);
        View view = hasviews.findViewById(R.id.fit_up_back);
        // Each clickable view is optional; a null lookup just skips attaching its listener.
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ConstructionDocumentsActivity_.this.onClick(view);
                }

            }
);
        // Clicks here reach onClick, whose switch has no case for this id.
        View view1 = hasviews.findViewById(R.id.fit_up_check);
        if(view1 != null)
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ConstructionDocumentsActivity_.this.onClick(view);
                }

            }
);
        // Runs after all lookups, so initViews and loadData find their views assigned.
        initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below platform level 5 a non-repeated back key (code 4) is sent to onBackPressed, which
        // finishes the newest tracked activity; the event then goes to super.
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
        app = BaseApp_.getApplicationInstance();
        initData();
    }
}
