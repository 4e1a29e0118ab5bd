/*
 * Extends FitmentArticleActivity with wiring built on the AndroidAnnotations view-notifier API.
 * Before onCreate it registers itself, reads the app instance and runs initData. Each
 * setContentView then fires onViewChanged, which binds the fields from the layout, attaches click
 * listeners and hands over to initAll. The order matters because the base setup reads tabIndex and
 * the bound views.
 */
package com.peltania.peltania.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FitmentArticleActivity_
    extends FitmentArticleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView overload fires it so onViewChanged runs
     * after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only while init_ and the base onCreate run, so
        // registerOnViewChangedListener attaches to it, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_fitment_article);
    }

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed by hand only on SDK levels below ECLAIR; the key is passed to super in
        // every case.
        if ((SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Runs before super.onCreate, so tabIndex and statusId are set before any view code uses
        // them.
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleCheckBox = ((CheckBox) hasViews.findViewById(R.id.fit_up_check));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.fit_up_vp));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.fit_up_tab));
        View view_fit_up_back = hasViews.findViewById(R.id.fit_up_back);
        // The null checks let a layout without these views still load; both listeners forward to
        // the inherited onClick switch.
        if (view_fit_up_back!= null) {
            view_fit_up_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FitmentArticleActivity_.this.onClick(view);
                }

            });
        }
        if (titleCheckBox!= null) {
            titleCheckBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FitmentArticleActivity_.this.onClick(view);
                }

            });
        }
        // Called after binding so the inherited setup sees non-null views.
        initAll();
    }

}
