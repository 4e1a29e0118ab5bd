/*
 * Binds the image viewer's views and wires its clicks. onCreate installs its own notifier and
 * registers for view changes. It then runs the parent onCreate, which reads the intent extras,
 * restores the earlier notifier and sets the layout. The layout change triggers onViewChanged,
 * which assigns the pager and both counter texts. It sends back and menu clicks to the shared
 * onClick and then calls initViews.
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

public final class OrderLookLogPicActivity_ extends OrderLookLogPicActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration in init_ goes to the current notifier, so this instance's notifier is made
        // current first and the earlier one is put back after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Set after super.onCreate, so imageUrls, startIndex and flag are already read when
        // onViewChanged calls initViews.
        setContentView(R.layout.activity_order_look_log_pic);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key; on SDK below 5 a first press also calls onBackPressed.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        totalText = (TextView)hasViews.findViewById(R.id.look_img_total);
        indexText = (TextView)hasViews.findViewById(R.id.look_img_account);
        viewPager = (ViewPager)hasViews.findViewById(R.id.look_img_view_pager);
        // One local variable is reused for the two clickable views, and each listener is attached
        // only if its id exists in the layout.
        android.view.View view = hasViews.findViewById(R.id.look_pic_back);
        if(view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    OrderLookLogPicActivity_.this.onClick(view);
                }

            });
        }
        view = hasViews.findViewById(R.id.look_pic_menu);
        if(view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    OrderLookLogPicActivity_.this.onClick(view);
                }

            });
        }
        // Called last because it uses indexText, totalText and viewPager, which are assigned
        // above.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each variant notifies after the parent has set the content, so the views are bound again
        // and initViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
