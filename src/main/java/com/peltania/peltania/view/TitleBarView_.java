/*
 * Subclass that builds the title bar from R.layout.titlebar_layout and binds its views. Each
 * constructor runs initApp, which registers this view on its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout once and fires that notifier. The notifier's
 * onViewChanged callback looks up the buttons and title, attaches click listeners and calls
 * onInit. The views are bound only once onFinishInflate has run, which the framework does for
 * views inflated from XML.
 */
package com.peltania.peltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TitleBarView_ extends TitleBarView implements OnViewChangedListener {
    /**
     * Guards against adding the layout a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TitleBarView_(Context context) {
        super(context);
        initApp();
    }

    public TitleBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initApp();
    }

    public TitleBarView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initApp();
    }

    public TitleBarView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initApp();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.titlebar_layout, this);
            // The finder resolves ids against this view, which now contains the inflated children.
            viewNotifier.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return TitleBarView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void initApp() {
        // Making viewNotifier the current notifier makes the registration below land on it rather
        // than on another view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned between two static calls on OnViewChangedNotifier, the second passing back what the first
        // returned.
        this.app = BaseApp_.getApplicationInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.leftButton = ((ImageButton) finder.findViewById(R.id.titlebar_left));
        this.rightButton = ((ImageButton) finder.findViewById(R.id.titlebar_right));
        this.titleText = ((TextView) finder.findViewById(R.id.titlebar_title));
        // A layout without one of these ids leaves that field null and unwired rather than
        // failing.
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons share dispatchClick; the listener tells them apart by the view
                    // passed in.
                    TitleBarView_.this.dispatchClick(view);
                }
            });
        }
        if (this.rightButton != null) {
            this.rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TitleBarView_.this.dispatchClick(view);
                }
            });
        }
        // onInit runs last, so overrides can use all three views.
        onInit();
    }
}
