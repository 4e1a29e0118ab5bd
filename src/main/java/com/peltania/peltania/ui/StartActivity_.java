/*
 * Concrete subclass of the entry screen that inflates activity_start and connects the login and
 * register views to the parent's onClick. onCreate installs its own view-change notifier,
 * registers itself, runs the parent's onCreate, restores the previous notifier and then sets the
 * layout. The overridden setContentView methods call onViewChanged, which binds the listeners.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartActivity_
        extends StartActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ only registers the listener; nothing is injected, since the parent declares no
        // application field.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies listeners, so the click bindings are redone
        // whenever the content is replaced.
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the first non-repeated back key press calls onBackPressed directly, and the
        // event still goes to super.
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
        // Each view is looked up by id and, if present, forwards its clicks to onClick, which
        // branches on the same ids.
        View view_start_login = hasViews.findViewById(R.id.start_login);
        if (view_start_login != null) {
            view_start_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartActivity_.this.onClick(view);
                }
            });
        }
        View view_start_register = hasViews.findViewById(R.id.start_register);
        if (view_start_register != null) {
            view_start_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartActivity_.this.onClick(view);
                }
            });
        }
    }
}
