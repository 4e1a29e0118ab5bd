/*
 * Concrete activity that binds ResidentialCasesActivity's view fields from the
 * activity_residential_cases layout. onCreate swaps in its own notifier, registers itself, sets
 * app and calls initData before the superclass onCreate, then restores the previous notifier and
 * sets the content view. Each setContentView variant notifies the listener, so onViewChanged finds
 * the list, refresh container, no-data views and title bar and then calls initAll. No click
 * listeners are attached here, since item clicks and refresh callbacks are set in initViews.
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

public final class ResidentialCasesActivity_
    extends ResidentialCasesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ResidentialCasesActivity_() {
    }

    private void initBundle(Bundle savedInstanceState) {
        // Attaches to the notifier made current by the swap in onCreate, which is viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once super.onCreate has returned.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout fires onViewChanged, and before this point every view field is still
        // null.
        setContentView(R.layout.activity_residential_cases);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        listView = ((ListView) hasViews.findViewById(R.id.big_design_listview));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        // The refresh container's id differs from the activity's name, so the layout must define
        // exactly this id or refreshLayout stays null.
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.collect_pic_refresh_container));
        noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        // Runs only after every view lookup, so setup that reaches refreshLayout or listView finds
        // them assigned.
        initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back press is mapped to onBackPressed, and the key event is
        // then passed to the superclass either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
