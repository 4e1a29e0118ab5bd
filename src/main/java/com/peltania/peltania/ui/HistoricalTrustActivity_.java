/*
 * Binds HistoricalTrustActivity to its layout through the AndroidAnnotations runtime. onCreate
 * installs its own notifier and runs init_, so the application instance and the Intent extras are
 * ready before the superclass onCreate. It then restores the previous notifier and sets the
 * layout. Every setContentView variant fires onViewChanged, which looks up the four views by id
 * and then calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public final class HistoricalTrustActivity_
    extends HistoricalTrustActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the listener registration in init_ land on this activity's
        // notifier. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_historical_trust);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        // Reading extras here, before setContentView, means orderNo and the flags are already set
        // by the time onViewChanged calls initAll.
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Only below API level 5 is the back key turned into onBackPressed by hand; on later
        // levels the event goes straight to the superclass.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (msg.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.log_list_view));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.log_no_linear));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.list_refresh_container));
        initAll();
    }

}
