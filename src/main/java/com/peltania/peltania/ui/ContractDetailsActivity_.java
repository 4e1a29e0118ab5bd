/*
 * Subclass that wires ContractDetailsActivity to its layout. It sets the app field and reads the
 * intent through initData before the base onCreate. It then sets the contract-detail layout, which
 * binds the view fields, attaches the first radio button's click handler and finally runs initAll.
 * Being final, it is the concrete activity to start.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.NoScrollViewPager;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractDetailsActivity_ extends ContractDetailsActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that setContentView uses to call back onViewChanged on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while initInjection and the base onCreate run, so the
        // listener registration in initInjection attaches this activity to it. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after injection and the base onCreate, so the data read by
        // initData is ready when the views are bound.
        setContentView(R.layout.activity_contract_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant re-binds the fields and reruns initAll through
        // onViewChanged.
        super.setContentView(layoutResID);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Key code 4 is the back key. Below SDK level 5 its first, non-repeated event calls
        // onBackPressed here, and in every case the key is still passed to the base handler.
        case 4:
            if (SdkVersionHelper.getSdkInt() < 5
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id; a missing view leaves its field null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        material1Button = ((RadioButton) hasViews.findViewById(R.id.select_material_rb1));
        viewPager = ((NoScrollViewPager) hasViews.findViewById(R.id.select_material_vp));
        firstLine = ((TextView) hasViews.findViewById(R.id.line1));
        materialGroup = ((RadioGroup) hasViews.findViewById(R.id.select_material_rgs));
        secondLine = ((TextView) hasViews.findViewById(R.id.line2));
        {
            // The click handler goes on the same button as material1Button and forwards to
            // onClick, which decides whether to open the type drop-down.
            View view = hasViews.findViewById(R.id.select_material_rb1);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ContractDetailsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // initAll runs only after every field above is set.
        initAll();
    }

}
