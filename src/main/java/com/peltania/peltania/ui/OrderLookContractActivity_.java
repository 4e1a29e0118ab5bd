/*
 * Binds the contract screen's views and runs its setup in a fixed order. onCreate installs this
 * instance's notifier, then calls init_, which registers the activity as a view listener, stores
 * the application object and calls initData. It then runs the parent onCreate, restores the
 * earlier notifier and sets the layout. Setting the layout notifies the listener, so onViewChanged
 * looks up every widget field, routes pay button clicks to onClick, and calls initAll only once
 * all fields are assigned.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.MyListView;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderLookContractActivity_ extends OrderLookContractActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate and before initData, so initData and anything the parent
        // onCreate runs can already read baseApp.
        baseApp = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current before, and the registration in
        // init_ goes to whichever notifier is current. Swapping first makes this activity listen
        // on its own notifier; the old one is put back after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_order_look_contract);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. Below SDK 5 a first back press is turned into onBackPressed,
        // and the event still goes on to super.onKeyDown.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Every findViewById here returns null if the layout has no such id, so the field stays
        // null; only payButton is checked before use.
        periodList = (MyListView)hasViews.findViewById(R.id.construction_period_list);
        stageLabel = (TextView)hasViews.findViewById(R.id.contract_first_name);
        thirdTermText = (TextView)hasViews.findViewById(R.id.contract_last_fee);
        titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        planLayout = (LinearLayout)hasViews.findViewById(R.id.contract_last_fee_linear);
        payButton = (TextView)hasViews.findViewById(R.id.contract_deposit_pay_btn);
        payTypeLabel = (TextView)hasViews.findViewById(R.id.contract_project_tv);
        depositText = (TextView)hasViews.findViewById(R.id.contract_deposit);
        balanceText = (TextView)hasViews.findViewById(R.id.contract_first);
        secondTermText = (TextView)hasViews.findViewById(R.id.contract_engineering);
        paidPaintText = (TextView)hasViews.findViewById(R.id.contract_paid_yq);
        downPaymentText = (TextView)hasViews.findViewById(R.id.contract_paid_first);
        downPaymentLayout = (LinearLayout)hasViews.findViewById(R.id.contract_yq_linear);
        paidFinalText = (TextView)hasViews.findViewById(R.id.contract_paid_last_fee);
        secondPaidText = (TextView)hasViews.findViewById(R.id.contract_paid_engineering);
        paintText = (TextView)hasViews.findViewById(R.id.contract_yq);
        paidDepositText = (TextView)hasViews.findViewById(R.id.contract_paid_deposit);
        installmentLayout = (LinearLayout)hasViews.findViewById(R.id.contract_engineering_linear);
        if(payButton != null)
        {
            payButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    OrderLookContractActivity_.this.onClick(view);
                }

            });
        }
        // Runs after every field above is set, so initAll can use them; another setContentView
        // call would look up the views again and rerun initAll.
        initAll();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView variant notifies after the parent has installed the layout, so
        // lookups in onViewChanged find views in the new hierarchy.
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
