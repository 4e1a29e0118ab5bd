/*
 * Binds the nine views of activity_my_action to MyActionActivity's fields and forwards taps on the
 * three filter tabs to its onClick. onCreate makes this instance's notifier current, registers
 * itself, sets app and runs initData. It then calls the parent onCreate, restores the previous
 * notifier and finally sets the layout. Setting the layout fires onViewChanged, which fills the
 * fields, adds the tab listeners and calls initAll, so the views are bound before initAll runs.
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

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyActionActivity_
    extends MyActionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance. Every setContentView overload fires it, so a later
     * content change rebinds all fields and runs initAll again.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave their field null, and the tab listeners below are added
        // only for tabs that were found.
        finishTab = ((TextView) hasViews.findViewById(R.id.action_finish));
        listView = ((ListView) hasViews.findViewById(R.id.action_list));
        goAheadTab = ((TextView) hasViews.findViewById(R.id.action_go_ahead));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.action_refresh_container));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        noStartTab = ((TextView) hasViews.findViewById(R.id.action_no_start));
        // Each listener passes the tapped view to MyActionActivity.onClick, which picks the filter
        // by view id, so the ids looked up here must match the case labels there.
        if (noStartTab!= null) {
            noStartTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyActionActivity_.this.onClick(view);
                }

            });
        }
        if (goAheadTab!= null) {
            goAheadTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyActionActivity_.this.onClick(view);
                }

            });
        }
        if (finishTab!= null) {
            finishTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyActionActivity_.this.onClick(view);
                }

            });
        }
        initAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before this call. Restoring it
        // after super.onCreate limits annotationHelper to the registration made in
        // initAnnotations, and initData runs before any view exists.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_action);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first, non-repeated back key press calls onBackPressed here; the
        // event still goes to the parent.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
