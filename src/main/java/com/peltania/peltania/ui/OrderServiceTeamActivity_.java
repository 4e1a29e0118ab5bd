/*
 * Sets up OrderServiceTeamActivity through AndroidAnnotations, in the same order as the other
 * activity: intent data is read in initFromBundle before the base onCreate, and the layout is set
 * afterwards. onViewChanged binds the title bar and the list and then calls initAll. It attaches
 * no click handlers; title bar taps go through the listener that initViews sets.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderServiceTeamActivity_ extends OrderServiceTeamActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in initFromBundle attach to
        // it; the previous notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Reads orderNo through initData before the layout exists, so it is set by the time
        // loadData builds the request.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        setContentView(R.layout.activity_order_service_team);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkVersion = SdkVersionHelper.getSdkInt();

        // Only below API level 5 does a first back press call onBackPressed directly; the key
        // event is still passed on to super.onKeyDown.
        if (sdkVersion < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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
    public void onViewChanged(HasViews hasViews) {
        // Both lookups take whatever findViewById returns for these ids; initAll then runs with
        // the fields already bound.
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        serviceTeamListView = (ListView) hasViews.findViewById(R.id.service_team_list);
        initAll();
    }

}
