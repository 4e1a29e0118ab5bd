package com.peltania.peltania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.a.c;

/**
 * Inflates titlebar_layout into this view and binds leftButton, rightButton and titleText.
 */
public final class TitleBarView_ extends TitleBarView implements org.androidannotations.api.a.a,
        org.androidannotations.api.a.b {
    private boolean inflated = false;
    private final c viewNotifier = new c();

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
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.titlebar_layout, this);
            viewNotifier.a((org.androidannotations.api.a.a) this);
        }
        super.onFinishInflate();
    }

    private void initApp() {
        c previousNotifier = c.a(viewNotifier);
        c.a((org.androidannotations.api.a.b) this);
        // app is assigned between two static calls on c, the second passing back what the first
        // returned.
        this.app = BaseApp_.getApplicationInstance();
        c.a(previousNotifier);
    }

    @Override
    public void a(org.androidannotations.api.a.a finder) {
        this.leftButton = ((ImageButton) finder.findViewById(R.id.titlebar_left));
        this.rightButton = ((ImageButton) finder.findViewById(R.id.titlebar_right));
        this.titleText = ((TextView) finder.findViewById(R.id.titlebar_title));
        // The null checks let a layout leave out either button.
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // onInit runs last, after all three views are bound.
        onInit();
    }
}
