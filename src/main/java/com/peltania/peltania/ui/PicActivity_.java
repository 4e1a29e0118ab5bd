/*
 * Extends PicActivity to bind its views through the AndroidAnnotations notifier API. onCreate runs
 * init_, which registers the activity as a view listener and calls initData, and then sets the
 * layout. Every setContentView overload fires the notifier, which calls onViewChanged; that method
 * assigns the view fields, routes the four checkbox clicks to PicActivity.onClick and finally
 * calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PicActivity_
    extends PicActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; each setContentView overload fires it after the layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so the registration in
        // init_ is made on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the fields and calls initAll.
        setContentView(R.layout.activity_pic);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        // Runs before any layout exists, so the intent extras are read before initViews needs
        // them.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so views get bound whichever overload sets the layout.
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
    public void onViewChanged(HasViews hasViews) {
        // pic_check1 to pic_check4 are bound to house type, style, area and colour, the same order
        // onClick's switch uses.
        styleCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check2));
        houseTypeCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check1));
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.pic_refresh_container));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.pic_recycler_view));
        areaCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check3));
        noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        colorCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check4));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        // A click listener is attached only when the layout contains the view; it forwards to
        // PicActivity.onClick.
        if (houseTypeCheck != null) {
            houseTypeCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PicActivity_.this.onClick(view);
                }

            });
        }
        if (styleCheck != null) {
            styleCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PicActivity_.this.onClick(view);
                }

            });
        }
        if (areaCheck != null) {
            areaCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PicActivity_.this.onClick(view);
                }

            });
        }
        if (colorCheck != null) {
            colorCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PicActivity_.this.onClick(view);
                }

            });
        }
        // Called only after every field is assigned and the listeners are attached.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is the back key mapped here to onBackPressed, and only on its
        // first press (repeat count 0); otherwise the key goes straight to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
