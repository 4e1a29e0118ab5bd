/*
 * Subclass of AgainLoginActivity that finds its views and wires its buttons. onCreate swaps in its
 * own view-change notifier so init_ can register this activity and set app, runs the base
 * onCreate, restores the earlier notifier and sets the layout. Setting the layout through any
 * setContentView overload fires onViewChanged, which binds the message view, attaches click
 * listeners to both buttons and then fills in the message.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgainLoginActivity_
        extends AgainLoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ sits between the two replaceNotifier calls so its registration goes to this
        // activity's notifier. It also means app is set before the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate, so onViewChanged, and with it
        // showMessage, runs at this point.
        setContentView(R.layout.activity_again_login);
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
    public void onViewChanged(HasViews hasViews) {
        messageView = ((TextView) hasViews.findViewById(R.id.again_login_message));
        View view_again_login_login = hasViews.findViewById(R.id.again_login_login);
        // A button missing from the layout is skipped instead of failing. Both listeners forward
        // to the same onClick, which tells the buttons apart by ID.
        if (view_again_login_login != null) {
            view_again_login_login.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {
                                                              AgainLoginActivity_.this.onClick(view);
                                                          }
                                                      }
            );
        }
        View view_again_login_exit = hasViews.findViewById(R.id.again_login_exit);
        if (view_again_login_exit != null) {
            view_again_login_exit.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {
                                                             AgainLoginActivity_.this.onClick(view);
                                                         }
                                                     }
            );
        }
        // showMessage writes into messageView, so it must come after the lookup above.
        showMessage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first back press goes to onBackPressed, which does nothing in
        // AgainLoginActivity, so back stays disabled there too.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
