/*
 * Ties FeedBackActivity to its layout in the same order as ExperienceZoneActivity_: init_
 * registers this instance with its own notifier and sets app, super.onCreate runs, and
 * setContentView then triggers onViewChanged. onViewChanged binds the text box and title bar,
 * hands submit taps to onClick and then calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
        extends FeedBackActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app is set and initData has run before the parent's
        // creation code.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after setting content, so a repeated call binds the fields and
        // calls initAll again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageEditText = (EditText) hasViews.findViewById(R.id.leave_message_et);
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        // Only the submit text view gets a listener; its taps reach FeedBackActivity.onClick,
        // which reads messageEditText. If the id is absent from the layout, no listener is set and
        // nothing submits.
        View view_feed_back_submit_text = hasViews.findViewById(R.id.feed_back_submit_text);
        if (view_feed_back_submit_text != null) {
            view_feed_back_submit_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FeedBackActivity_.this.onClick(view);
                }
            });
        }
        // Called after binding so that whatever it runs sees messageEditText and titleBar set.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first back press calls onBackPressed; super.onKeyDown still runs on
        // every version.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
