/*
 * Wires ExperienceZoneActivity to its layout. onCreate makes onViewChangedNotifier_ the current
 * notifier while init_ runs, so the registration in init_ lands on this instance's notifier, and
 * restores the previous one after super.onCreate. init_ also sets app and calls initData before
 * super.onCreate. Inflating the layout with setContentView makes the notifier call onViewChanged,
 * which binds the view fields, attaches click listeners and then calls initAll, so initAll sees
 * the fields already set.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExperienceZoneActivity_
        extends ExperienceZoneActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after the notifier is restored; notifyViewChanged is called on the
        // instance's own field, so onViewChanged still fires.
        setContentView(R.layout.activity_experience_zone);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after inflating, so any later call binds the
        // fields again and runs initAll again.
        super.setContentView(layoutResID);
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
        // app is set before super.onCreate, so it is already available to anything the parent runs
        // during creation.
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are by id; an id missing from the layout leaves its field null.
        brandImage = (ImageView) hasViews.findViewById(R.id.experience_zone_brand);
        room2Image = (ImageView) hasViews.findViewById(R.id.experience_zone_prototype_room2);
        materialImage = (ImageView) hasViews.findViewById(R.id.experience_zone_material);
        craftImage = (ImageView) hasViews.findViewById(R.id.experience_zone_craft);
        room3Image = (ImageView) hasViews.findViewById(R.id.experience_zone_prototype_room3);
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        room1Image = (ImageView) hasViews.findViewById(R.id.experience_zone_prototype_room1);
        bannerImage = (ImageView) hasViews.findViewById(R.id.experience_zone_banner);
        refreshLayout = (PtrClassicFrameLayout) hasViews.findViewById(R.id.experience_zone_refresh_container);
        discussionImage = (ImageView) hasViews.findViewById(R.id.experience_zone_discussion);
        // Only the three room images and the reservation view get listeners, all routed to the
        // same onClick; the banner and four card images get none here. The null checks skip views
        // absent from the layout.
        if (room1Image != null) {
            room1Image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ExperienceZoneActivity_.this.onClick(view);
                }
            });
        }
        if (room2Image != null) {
            room2Image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ExperienceZoneActivity_.this.onClick(view);
                }
            });
        }
        if (room3Image != null) {
            room3Image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ExperienceZoneActivity_.this.onClick(view);
                }
            });
        }
        View view_reservation = hasViews.findViewById(R.id.experience_zone_reservation);
        if (view_reservation != null) {
            view_reservation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ExperienceZoneActivity_.this.onClick(view);
                }
            });
        }
        // Runs last so that whatever it does sees every field bound above.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5 the first back key press (repeat count 0) calls onBackPressed;
        // the event is still passed to super on every version.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
