/*
 * Binds the picture-viewing screen's widgets to the fields of LookPicActivity and sends its clicks
 * to the inherited onClick. onCreate first makes this instance's OnViewChangedNotifier current,
 * registers itself, sets app and runs initData. It then calls the parent onCreate and restores the
 * previous notifier. The final setContentView fires notifyViewChanged, which calls onViewChanged.
 * That method looks up six views by id, attaches listeners to four clickable views and then calls
 * initAll, so initData runs before any view exists and initAll runs after they are bound.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.GifView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookPicActivity_
    extends LookPicActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance. It collects this activity as its listener during
     * onCreate, and every setContentView overload fires it, so view binding follows each content
     * change.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Runs while annotationHelper is the current notifier, so the static register call attaches
     * this activity to it and not to another screen's notifier. app and initData are set here,
     * before super.onCreate and before any view is bound, so initData cannot rely on the view
     * fields.
     */
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the layout, so these fields can be null;
        // listeners below are attached only after a null check.
        indexText = ((TextView) hasViews.findViewById(R.id.look_picture_account_tv));
        gifView = ((GifView) hasViews.findViewById(R.id.look_pic_gif_view));
        totalText = ((TextView) hasViews.findViewById(R.id.look_picture_total_tv));
        gifLayout = ((LinearLayout) hasViews.findViewById(R.id.look_pic_gif_linear));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.look_picture_vp));
        titleText = ((TextView) hasViews.findViewById(R.id.look_picture_subject));
        // The back, menu and reservation views are not kept in fields. The local variable is
        // reused for each lookup and only gets a listener that forwards the clicked view to the
        // inherited onClick.
        View view = hasViews.findViewById(R.id.look_pic_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookPicActivity_.this.onClick(view);
                }

            });
        }
        view = hasViews.findViewById(R.id.look_pic_menu);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookPicActivity_.this.onClick(view);
                }

            });
        }
        view = hasViews.findViewById(R.id.look_picture_reservation_btn);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookPicActivity_.this.onClick(view);
                }

            });
        }
        if (gifLayout!= null) {
            gifLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookPicActivity_.this.onClick(view);
                }

            });
        }
        // initAll is called only after every field above has been assigned.
        initAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Putting it back after
        // super.onCreate limits annotationHelper to the registration made in initAnnotations.
        // setContentView comes last because it is what triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_look_pic);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the platform does not route the back key to onBackPressed, so the
        // first, non-repeated press calls it here; the event is still passed to the parent
        // afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
