/*
 * Subclass of LoginActivity that finds its widgets and wires their clicks once the layout is set.
 * onCreate makes its own view notifier current and registers itself with it, sets the application
 * object and runs initData, calls the superclass onCreate and then restores the previous notifier.
 * Setting the content view afterwards fires onViewChanged, which looks up every widget by id,
 * sends clicks on four of them to the inherited onClick and finally calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload reports to it, so the view lookups run
     * again whenever the content changes.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Runs while viewHelper is the current notifier, so the static register call attaches this
     * activity to it; initData therefore runs before super.onCreate and before any view exists.
     */
    private void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each lookup returns null if the layout lacks the id; listeners below are attached only
        // to non-null views.
        showPasswordCheck = (CheckBox)hasViews.findViewById(R.id.login_password_show);
        forgetPasswordText = (TextView)hasViews.findViewById(R.id.login_forget_password_tv);
        phoneInput = (EditText)hasViews.findViewById(R.id.login_phone_et);
        titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        sendCodeView = (TextView)hasViews.findViewById(R.id.register_note_code_btn);
        loginButtonText = (TextView)hasViews.findViewById(R.id.login_login_btn);
        registerButtonText = (TextView)hasViews.findViewById(R.id.login_register_btn);
        passwordInput = (EditText)hasViews.findViewById(R.id.login_password_et);
        codeText = (TextView)hasViews.findViewById(R.id.register_note_code_text);
        contentLayout = (LinearLayout)hasViews.findViewById(R.id.login_layout);
        // All four click targets share LoginActivity.onClick, which tells them apart by the view
        // it receives.
        if(loginButtonText != null)
            loginButtonText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    LoginActivity_.this.onClick(view);
                }

            });
        if(registerButtonText != null)
            registerButtonText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    LoginActivity_.this.onClick(view);
                }

            });
        if(forgetPasswordText != null)
            forgetPasswordText.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    LoginActivity_.this.onClick(view);
                }

            });
        if(sendCodeView != null)
            sendCodeView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    LoginActivity_.this.onClick(view);
                }

            });
        initAll();
    }

    public void onCreate(Bundle bundle)
    {
        // The previous notifier is restored right after super.onCreate, so the swap covers only
        // this creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overload below notifies viewHelper, which is what triggers onViewChanged.
        setContentView(R.layout.activity_login);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Key code 4 is back; below platform level 5 a first, non-repeated press goes to
        // onBackPressed, and the event still reaches the superclass.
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
