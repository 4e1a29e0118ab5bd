/*
 * Subclass that binds PayPageActivity to its layout and starts it up. onCreate swaps in its own
 * OnViewChangedNotifier, injects the app object and Intent data through initData, runs the base
 * onCreate, restores the old notifier and then sets the layout. Each setContentView override
 * notifies viewHelper, which calls onViewChanged to look up the views, route the option rows and
 * confirm button to onClick, and finally call initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayPageActivity_ extends PayPageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle)
    {
        // Registration goes to whichever notifier is current, which is why onCreate swaps in
        // viewHelper before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app =  BaseApp_.getApplicationInstance();
        // initData runs before super.onCreate, so payFee, orderNo and userId are already set when
        // the views are initialised.
        initData();
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        pay__weixin_yes = (ImageView)viewfinder.findViewById(R.id.pay__weixin_yes);
        pay_fee3_tv = (TextView)viewfinder.findViewById(R.id.pay_fee3_tv);
        pay_fee1_tv = (TextView)viewfinder.findViewById(R.id.pay_fee1_tv);
        pay_alipay_yes = (ImageView)viewfinder.findViewById(R.id.pay_alipay_yes);
        pay_explain_tv = (TextView)viewfinder.findViewById(R.id.pay_explain_tv);
        pay_confirm_btn = (TextView)viewfinder.findViewById(R.id.pay_confirm_btn);
        titleBar = (TitleBarView)viewfinder.findViewById(R.id.commond_titlebar);
        pay_fee2_tv = (TextView)viewfinder.findViewById(R.id.pay_fee2_tv);
        View view = viewfinder.findViewById(R.id.pay_weixin_layout);
        if(view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PayPageActivity_.this.onClick(v);
				}
			});
        }
        View alipayLayout = viewfinder.findViewById(R.id.pay_alipay_layout);
        if(alipayLayout != null)
        {
            alipayLayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PayPageActivity_.this.onClick(v);
				}
			});
        }
        if(pay_confirm_btn != null)
            pay_confirm_btn.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PayPageActivity_.this.onClick(v);
				}
			});
        // Comes after every lookup and listener, so all the view fields are assigned before
        // initAll runs.
        initAll();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectExtras(bundle);
        super.onCreate(bundle);
        // Restored before setContentView, yet the view notification still reaches this activity
        // because setContentView uses viewHelper directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_paypage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // On SDK levels below 5, a first, non-repeated press of key 4 is passed to onBackPressed
        // by hand so the cancel dialog still appears; the event then continues to the base class.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }
}
