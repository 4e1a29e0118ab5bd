/*
 * Connects NineVipActivity to activity_nine_vip. init_ registers the listener, assigns app and
 * calls initData before the parent onCreate. The layout set afterwards fires onViewChanged, which
 * binds titleBar, wires the download-address view to the inherited onClick and calls initAll.
 * Below API level 5 the back key is forwarded to onBackPressed by hand.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NineVipActivity_
    extends NineVipActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent onCreate so later registrations are
        // not routed to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_nine_vip);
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
        // Runs before any view exists, so titleBar is still null at this point.
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cast without a check, so titleBar stays null if the layout lacks the id.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        View view_nine_vip_download_address = hasViews.findViewById(R.id.nine_vip_download_address);
        if (view_nine_vip_download_address!= null) {
            view_nine_vip_download_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NineVipActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last so it sees the bound titleBar and the attached listener.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5) && (keyCode == 4)&&(event.getRepeatCount()== 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
