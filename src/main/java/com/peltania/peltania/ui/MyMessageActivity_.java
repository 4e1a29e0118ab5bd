/*
 * Subclass that sets the activity_my_message layout and wires it up. init_ registers for view
 * changes, fetches the app instance and runs initData while this activity's notifier is current,
 * and setting the layout then triggers onViewChanged. That binds recyclerView, forwards clicks
 * from message_back and action_message to the inherited onClick, and ends with initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMessageActivity_
    extends MyMessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap ties the static listener registration in init_ to this activity; the
        // old notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after init_ and super.onCreate, so the listener is registered
        // before the first notifyViewChanged.
        setContentView(R.layout.activity_my_message);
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
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.newest_article_rv));
        {
            // Views are looked up locally and wired only if present, so a layout without either id
            // still starts.
            View view = hasViews.findViewById(R.id.message_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            // Clicks from this view go to the same onClick, which switches on the view id.
            View view = hasViews.findViewById(R.id.action_message);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 don't call onBackPressed for the back key, so a non-repeated press
        // triggers it here before the event reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }



}
