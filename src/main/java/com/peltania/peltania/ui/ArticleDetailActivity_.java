/*
 * Binds ArticleDetailActivity to its layout. onCreate swaps in its own view-change notifier,
 * registers itself, assigns the application instance and runs initData, then calls the base
 * onCreate and restores the prior notifier. Setting the layout afterwards makes the setContentView
 * overload notify onViewChanged. That method binds the checkbox, web view and title bar, routes
 * the collect, share and reservation clicks to the inherited onClick, and finally runs initAll.
 * Because of this order, initData runs before BaseActivity.onCreate has created loadingDialog,
 * while initViews and loadData run once the views exist.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArticleDetailActivity_ extends ArticleDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration in initFromBundle attaches to whichever notifier is current, so
        // annotationHelper must be swapped in first and the previous notifier restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but each setContentView overload below
        // notifies annotationHelper directly, so onViewChanged still fires.
        setContentView(R.layout.activity_article_detail);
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
        collectCheckBox = (CheckBox)hasviews.findViewById(R.id.article_detail_collect);
        webView = (WebView)hasviews.findViewById(R.id.article_detail_web_view);
        titleBar = (TitleBarView)hasviews.findViewById(R.id.commond_titlebar);
        // findViewById returns null when the layout lacks the id, so each click listener is
        // attached only to a view that exists.
        if(collectCheckBox != null)
            collectCheckBox.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ArticleDetailActivity_.this.onClick(view);
                }

            }
);
        View view = hasviews.findViewById(R.id.article_detail_share);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ArticleDetailActivity_.this.onClick(view);
                }

            }
);
        View view1 = hasviews.findViewById(R.id.article_detail_reservation);
        if(view1 != null)
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ArticleDetailActivity_.this.onClick(view);
                }

            }
);
        // Called last so every field above is assigned before the parent's initViews uses them.
        initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below platform level 5 the framework does not call onBackPressed itself, so key code 4
        // (KEYCODE_BACK) is routed there on its first, non-repeated press. The event is still
        // passed to super afterwards.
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
