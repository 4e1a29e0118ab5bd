/*
 * Sets up OrderProjectCheck2Activity through AndroidAnnotations. It reads the intent data before
 * the base onCreate, sets the layout, and then binds the views and click handlers. onCreate swaps
 * in this instance's notifier while initFromBundle registers the listener, then restores the
 * previous notifier. Each of the three setContentView overloads notifies the helper, which runs
 * onViewChanged to fill the fields and finally call initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderProjectCheck2Activity_ extends OrderProjectCheck2Activity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance; it calls onViewChanged whenever a content view is set.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before initFromBundle, because registerOnViewChangedListener
        // registers with whichever notifier is current.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // initData runs here, before the base onCreate and the layout, so orderNo, title and
        // projectId are filled before anything initAll starts.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Runs after the previous notifier is restored; it uses the annotationHelper field
        // directly, so binding still takes place.
        setContentView(R.layout.activity_order_project_check2);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkVersion = SdkVersionHelper.getSdkInt();

        // Only below API level 5, where the platform does not route the back key to onBackPressed,
        // a first back press calls it directly; the key is still forwarded to super.onKeyDown.
        if (sdkVersion < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the layout. The four fields take whatever
        // is found, while the two button listeners below are attached only when their view exists.
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        projectListView = (ExpandableListView) hasViews.findViewById(R.id.project_check_list);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.project_check_bottom_linear);
        selectAllGroup = (RadioGroup) hasViews.findViewById(R.id.project_check_select_all);
        View view1 = hasViews.findViewById(R.id.project_check_select_all1);
        if (view1 != null) {
            // Both buttons forward to the same onClick, which tells them apart by view id.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderProjectCheck2Activity_.this.onClick(view);
                }
            });
        }
        View view2 = hasViews.findViewById(R.id.project_check_select_all2);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderProjectCheck2Activity_.this.onClick(view);
                }
            });
        }
        // Called last so every field above is bound before the view setup in initAll runs.
        initAll();
    }

}
