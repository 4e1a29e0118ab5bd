/*
 * Sets up Reservation1Activity. Before super.onCreate it registers itself for view-change
 * notifications, assigns app and calls initData. The setContentView overrides then trigger
 * onViewChanged, which binds the parent's view fields, attaches the three click listeners and
 * finally calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Reservation1Activity_ extends Reservation1Activity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ and super.onCreate run, so
        // registerOnViewChangedListener attaches to it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. Because of the overrides below, this call reaches
        // onViewChanged.
        setContentView(R.layout.activity_reservation1);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set here, before super.onCreate, because initData and later initViews read
        // it.
        app = BaseApp_.getApplicationInstance();
        initData();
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press also calls onBackPressed, and the key is still passed on
        // to Reservation1Activity.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout. Only the clickable views
        // are null-checked before a listener is attached.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        designImage = ((ImageView) hasViews.findViewById(R.id.reservation_design_scheme_img));
        detailEdit = ((EditText) hasViews.findViewById(R.id.reservation_detail_address));
        nameEdit = ((EditText) hasViews.findViewById(R.id.reservation_name_text));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.reservation_layout));
        serveImage = ((ImageView) hasViews.findViewById(R.id.reservation_serve));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.reservation_phone_text));
        styleImage = ((ImageView) hasViews.findViewById(R.id.reservation_style));
        bannerImage = ((ImageView) hasViews.findViewById(R.id.reservation_banner_img));
        smsCodeEdit = ((EditText) hasViews.findViewById(R.id.reservation_sms_code_text));
        spaceImage = ((ImageView) hasViews.findViewById(R.id.reservation_space));
        flowImage = ((ImageView) hasViews.findViewById(R.id.reservation_flow_img));
        smsCodeButton = ((TextView) hasViews.findViewById(R.id.reservation_sms_code_btn));
        areaText = ((TextView) hasViews.findViewById(R.id.reservation_area_address));
        if (areaText!= null) {
            areaText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Reservation1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (smsCodeButton!= null) {
            smsCodeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Reservation1Activity_.this.onClick(view);
                }
            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.reservation_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Reservation1Activity_.this.onClick(view);
                    }
                }
                );
            }
        }
        // Called last, after every view field is assigned, so code reached through it can use the
        // views.
        initAll();
    }

}
