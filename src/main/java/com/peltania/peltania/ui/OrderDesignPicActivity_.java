/*
 * Binds the design picture screen to its layout. onCreate installs a private view notifier and
 * runs init_, which registers this activity, sets baseApp and calls initData; it then restores the
 * previous notifier and sets the content view. Setting the content view fires onViewChanged, which
 * looks up every view field, routes clicks on the two tabs and the 3D button to the parent's
 * onClick, and finally calls initAll. As a result, initData runs before super.onCreate and before
 * any view exists, while all view setup waits for the layout.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

public final class OrderDesignPicActivity_ extends OrderDesignPicActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so that the registration inside it lands on this
        // activity's own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_design_pic);
    }

    /**
     * Every setContentView overload notifies after inflating, so calling any of them again re-runs
     * the lookups, the listener wiring and initAll.
     */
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
        baseApp = BaseApp_.getApplicationInstance();
        // initData runs here, before any view field is assigned, so it must not touch views.
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        picGrid = ((GridView) hasViews.findViewById(R.id.design_pic_grid));
        sceneLayout = ((LinearLayout) hasViews.findViewById(R.id.design_pic_linear));
        design3dLayout = ((LinearLayout) hasViews.findViewById(R.id.design_3d_linear));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        noDataText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        effectTab = ((TextView) hasViews.findViewById(R.id.design_pic_effect));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.design_pic_refresh_container));
        designTab = ((TextView) hasViews.findViewById(R.id.design_pic_design));
        // A listener is attached only when its view exists in the layout; a missing id leaves the
        // field null and the view without a click handler.
        if (designTab != null) {
            designTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDesignPicActivity_.this.onClick(view);
                }

            }
            );
        }
        if (effectTab != null) {
            effectTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDesignPicActivity_.this.onClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.design_3d_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderDesignPicActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // initAll is called last, once every field and click listener is in place.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first press of the back key calls onBackPressed directly; the
        // event is still passed to super in every case.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
