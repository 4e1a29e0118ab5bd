/*
 * Concrete activity that binds ResetPassword1Activity's view fields from the
 * activity_reset_password1 layout and wires up its clicks. onCreate installs its own
 * OnViewChangedNotifier, registers itself on it, sets app and calls initData, all before the
 * superclass onCreate. It then restores the previous notifier and sets the content view. Every
 * setContentView variant notifies the listener, so onViewChanged looks up the views, forwards
 * clicks from the send-code and next buttons to onClick, and finally calls initAll.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public final class ResetPassword1Activity_
    extends ResetPassword1Activity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ResetPassword1Activity_() {
    }

    private void initBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        // initData runs before any layout is set, so it must not depend on the view fields.
        initData();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registerOnViewChangedListener call in
        // initBundle attach here instead of to whichever notifier was current. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set last, and this triggers onViewChanged, which is the point where every
        // view field gets its value.
        setContentView(R.layout.activity_reset_password1);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.reset_password1_layout));
        sendCodeBtn = ((TextView) hasViews.findViewById(R.id.resetpassword_notecode_btn));
        codeEdit = ((EditText) hasViews.findViewById(R.id.resetpassword_notecode_text));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        nextBtn = ((TextView) hasViews.findViewById(R.id.resetpassword_next));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.resetpassword_phone_text));
        // findViewById returns null when the layout lacks the id, so a listener is attached only
        // to a view that was found.
        if (nextBtn != null) {
            nextBtn.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ResetPassword1Activity_.this.onClick(view);
                }

            }
            );
        }
        if (sendCodeBtn!= null) {
            sendCodeBtn.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ResetPassword1Activity_.this.onClick(view);
                }

            }
            );
        }
        // initAll is called only after every field has been assigned, so any work it starts can
        // use the views.
        initAll();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, and only for the first, non-repeated press, is the back key
        // turned into onBackPressed. The event still goes on to the superclass afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
