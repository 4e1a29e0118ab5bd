/*
 * Subclass of LookImg2Activity that binds the pager, the counter texts and the back button once
 * the layout is set, then calls showImages. onCreate makes its notifier current and registers
 * itself, then runs the superclass onCreate, which reads urlList and index from the Intent. It
 * then restores the previous notifier and sets the layout. That triggers onViewChanged, so
 * showImages runs after the extras are read and the views are found.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookImg2Activity_ extends LookImg2Activity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void init(Bundle bundle)
    {
        // Only registration is needed here; this screen has no application field and no initData
        // step.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        viewPager = (ViewPager)hasViews.findViewById(R.id.look_img_view_pager);
        totalText = (TextView)hasViews.findViewById(R.id.look_img_total);
        accountText = (TextView)hasViews.findViewById(R.id.look_img_account);
        // The back button is looked up as a plain View; its click goes to the inherited onClick,
        // which calls onBackPressed.
        View view = hasViews.findViewById(R.id.iv_back);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    LookImg2Activity_.this.onClick(view);
                }

            });
        // Called after the three view fields are assigned, since showImages writes to all of them.
        showImages();
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_look_img2);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below platform level 5 a first, non-repeated press of key code 4, back, goes to
        // onBackPressed; the key still reaches the superclass.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }
}
