/*
 * Concrete subclass of the selection screen: it supplies the application instance, inflates
 * activity_select_app_type and connects the three clickable images to the parent's onClick.
 * onCreate installs its own view-change notifier and runs init_ before the parent's onCreate, then
 * restores the previous notifier and sets the layout. Setting the layout fires onViewChanged
 * through the overridden setContentView methods, which attaches the listeners.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectAppTypeActivity_
        extends SelectAppTypeActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // app must be set before super.onCreate because the parent's onCreate dereferences it at
        // once; the swap makes init_ register this activity with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier sends later registrations to the one that was current
        // before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the click bindings happen after the parent's
        // setup.
        setContentView(R.layout.activity_select_app_type);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies listeners after the content is set, so any way of replacing
        // content rebinds the click listeners.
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the framework does not call onBackPressed, so the first non-repeated back
        // key press is routed there by hand; the event is still passed to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if ((event.getRepeatCount() == 0)) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout is skipped; each view found forwards its clicks to the
        // parent's onClick, which switches on the view id.
        View view_main2_home_finish_img = hasViews.findViewById(R.id.main2_home_finish_img);
        if (view_main2_home_finish_img != null) {
            view_main2_home_finish_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectAppTypeActivity_.this.onClick(view);
                }
            });
        }
        View view_main2_public_finish_img = hasViews.findViewById(R.id.main2_public_finish_img);
        if (view_main2_public_finish_img != null) {
            view_main2_public_finish_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectAppTypeActivity_.this.onClick(view);
                }
            });
        }
        View view_main2_nine_vip_img = hasViews.findViewById(R.id.main2_nine_vip_img);
        if (view_main2_nine_vip_img != null) {
            view_main2_nine_vip_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectAppTypeActivity_.this.onClick(view);
                }
            });
        }
    }
}
