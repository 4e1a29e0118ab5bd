/*
 * Adds AndroidAnnotations view wiring to GuideActivity. init_ registers the listener and reads the
 * app instance before onCreate. Setting the layout fires onViewChanged, which binds the pager and
 * the four indicator radio buttons, then calls initViews to build the pages.
 */
package com.peltania.peltania.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView overload fires it so onViewChanged runs
     * after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during init_ and the base onCreate, so the registration
        // lands on it; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers the view binding through the overridden setContentView.
        setContentView(R.layout.activity_guide);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed by hand only below ECLAIR; the key still goes to super in every case.
        if ((SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // No initData here, since the guide reads nothing from the intent.
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thirdRadio = ((RadioButton) hasViews.findViewById(R.id.guide_rb3));
        guideViewPager = ((ViewPager) hasViews.findViewById(R.id.guide_vp));
        secondRadio = ((RadioButton) hasViews.findViewById(R.id.guide_rb2));
        firstRadio = ((RadioButton) hasViews.findViewById(R.id.guide_rb1));
        fourthRadio = ((RadioButton) hasViews.findViewById(R.id.guide_rb4));
        // Must come after the binding, because setupPager dereferences the pager and fourthRadio.
        initViews();
    }

}
