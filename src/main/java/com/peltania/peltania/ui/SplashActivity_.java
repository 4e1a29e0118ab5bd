/*
 * Concrete subclass of the launch screen: it supplies the application instance, sets
 * activity_splash and binds the splash image, skip layout and banner image fields. Binding happens
 * in onViewChanged, which setContentView triggers after the parent's onCreate. onViewChanged ends
 * by calling initDeviceInfo, so the splash sequence starts only once the views exist.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
        extends SplashActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // app is assigned in init_ before the parent's onCreate, while this activity's notifier is
        // current, so the registration goes to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView runs last; it fires onViewChanged and with it the whole splash flow.
        setContentView(R.layout.activity_splash);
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the first non-repeated back press is forwarded to onBackPressed by hand,
        // because the framework does not do it there.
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
        // Fields are assigned from the layout by id; a view missing from the layout leaves its
        // field null and gets no listener.
        splashImage = (ImageView) hasViews.findViewById(R.id.splash_img);
        aheadLayout = (LinearLayout) hasViews.findViewById(R.id.splash_ahead_layout);
        actionImage = (ImageView) hasViews.findViewById(R.id.splash_action_pic);
        if (aheadLayout != null) {
            aheadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SplashActivity_.this.onClick(view);
                }
            });
        }
        if (actionImage != null) {
            actionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SplashActivity_.this.onClick(view);
                }
            });
        }
        // Called after binding because initSplash dereferences actionImage; setting the content
        // again would rerun the whole flow, including the permission request and the delayed
        // route.
        initDeviceInfo();
    }
}
