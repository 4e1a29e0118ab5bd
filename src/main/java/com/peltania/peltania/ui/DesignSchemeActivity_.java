/*
 * Subclass that binds DesignSchemeActivity to its layout and feeds clicks to its onClick. onCreate
 * sets the app field and reads the order number through initData before the base onCreate, then
 * sets the design-scheme layout. Setting any content view triggers onViewChanged, which binds the
 * ten view fields, attaches three click handlers and runs initAll. Being final, it is the concrete
 * activity to start.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DesignSchemeActivity_ extends DesignSchemeActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier through which onViewChanged is called once content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        // initData runs here, before the base onCreate and before any view exists, so it can rely
        // only on intent data.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around initInjection and the base onCreate, so the
        // registration in initInjection lands on it. The previous notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content goes through the override below, which binds the fields and then
        // calls initAll.
        setContentView(R.layout.activity_design_scheme);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant re-binds the fields and reruns initAll through
        // onViewChanged.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Key code 4 is the back key. On SDK levels below 5 the first, non-repeated press calls
        // onBackPressed here, and the event is still passed to the base handler.
        case 4:
            if (SdkVersionHelper.getSdkInt() < 5
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id; a missing view leaves its field null.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.fit_up_vp));
        design3dButton = ((TextView) hasViews.findViewById(R.id.design_3d_btn));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        contentFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_content));
        // design3dLayout is the same view as the 3D click target below, so hiding it also hides
        // the button.
        design3dLayout = ((RelativeLayout) hasViews.findViewById(R.id.design_3d_linear));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.fit_up_tab));
        {
            // Each handler is attached only if its view exists, and all of them forward to
            // onClick, which switches on the view id.
            View view = hasViews.findViewById(R.id.fit_up_back);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DesignSchemeActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.fit_up_check);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DesignSchemeActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.design_3d_linear);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DesignSchemeActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // initAll runs last, once every field and handler is in place.
        initAll();
    }

}
