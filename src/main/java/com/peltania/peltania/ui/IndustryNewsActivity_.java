/*
 * Subclass of IndustryNewsActivity that connects its view fields to the activity_industry_news
 * layout. onCreate puts this instance's notifier in place and runs init_, which registers the
 * listener, fills app and calls initData. It then runs the parent's onCreate, restores the old
 * notifier and sets the layout. Each setContentView override fires onViewChanged, which fills the
 * list, refresh, title and empty-state fields and then calls initAll.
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

public final class IndustryNewsActivity_
    extends IndustryNewsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener registered in init_ and is fired after every
     * content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that its listener registration reaches this notifier
        // rather than whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so the view fields the parent's initViews reads become set only
        // from here on.
        setContentView(R.layout.activity_industry_news);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs before the parent's onCreate and before any layout, so initData can use app but no
     * view.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field the parent's initViews dereferences must be assigned here before initAll
        // runs, or that setup would hit null.
        listView = ((ListView) hasViews.findViewById(R.id.big_design_listview));
        noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.collect_pic_refresh_container));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        // Called after all lookups, so initAll runs with the full set of views.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is a first back key press turned into onBackPressed; the key is
        // always passed on to super as well.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
