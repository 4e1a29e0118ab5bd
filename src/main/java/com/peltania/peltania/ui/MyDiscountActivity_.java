/*
 * Subclass that sets the activity_my_discount layout and binds its views. onCreate runs init_
 * (listener registration, app instance, initData) while its own notifier is current, then sets the
 * layout, which fires onViewChanged. There the nine views are looked up by id, and the three tab
 * views get click listeners that forward to the inherited onClick. initAll runs last, so any setup
 * it starts sees bound fields.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyDiscountActivity_
    extends MyDiscountActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the static registration inside init_ attach
        // to it; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so that the notifyViewChanged in the override below reaches the
        // listener registered in init_.
        setContentView(R.layout.activity_my_discount);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-runs onViewChanged, so any later layout change rebinds
        // all fields and runs initAll again.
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
        // Only the tab views are null-checked before wiring below; the other fields are assigned
        // just as findViewById returns them.
        noDataImg = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.discount_refresh_container));
        listView = ((ListView) hasViews.findViewById(R.id.discount_list));
        overdueTv = ((TextView) hasViews.findViewById(R.id.discount_overdue));
        noDataTv = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        usedTv = ((TextView) hasViews.findViewById(R.id.discount_used));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        unusedTv = ((TextView) hasViews.findViewById(R.id.discount_unused));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        {
            // All three tabs share one handler, which picks the tab by view id.
            if (unusedTv!= null) {
                unusedTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyDiscountActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            if (usedTv!= null) {
                usedTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyDiscountActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            if (overdueTv!= null) {
                overdueTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyDiscountActivity_.this.onClick(view);
                    }

                });
            }
        }
        // Runs after every field and listener is in place.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 a first back-key press is turned into onBackPressed here, since the
        // framework only calls it from API 5 on; the key event still reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


}
