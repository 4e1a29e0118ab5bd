/*
 * Connects NewSelectAppTypeActivity to its layout and wires its three image buttons to the
 * inherited onClick. onCreate installs this instance's notifier while init_ registers the listener
 * and assigns app. It then runs the parent onCreate, which already needs app, and sets
 * activity_new_select_app_type. setContentView fires the notifier, so onViewChanged attaches the
 * listeners. No fields are bound here, and no initData or initAll hook is called.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSelectAppTypeActivity_
    extends NewSelectAppTypeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first, non-repeated press of back key code 4 is sent to the
        // overridden onBackPressed, so the two-press exit also works there.
        if ((SdkVersionHelper.getSdkInt()< 5) && (keyCode == 4)&&(event.getRepeatCount()== 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must come before the parent onCreate because that method reads app.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_select_app_type);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, the only place click listeners are attached.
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
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_main2_home_finish_img = hasViews.findViewById(R.id.main2_home_finish_img);
        // Each listener is attached only if the id exists in the current layout; all three forward
        // to onClick, whose switch picks the target screen by view id.
        if (view_main2_home_finish_img!= null) {
            view_main2_home_finish_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewSelectAppTypeActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_main2_public_finish_img = hasViews.findViewById(R.id.main2_public_finish_img);
        if (view_main2_public_finish_img!= null) {
            view_main2_public_finish_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewSelectAppTypeActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_main2_nine_vip_img = hasViews.findViewById(R.id.main2_nine_vip_img);
        if (view_main2_nine_vip_img!= null) {
            view_main2_nine_vip_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewSelectAppTypeActivity_.this.onClick(view);
                }

            }
            );
        }
    }

}
