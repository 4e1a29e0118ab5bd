/*
 * Concrete activity that creates the editor screen and binds it to MyChangeDataActivity. onCreate
 * installs this instance's view notifier, runs init_ (listener registration, app lookup, initData)
 * and the super onCreate, then restores the previous notifier. It sets the layout last. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up the views,
 * attach the save click and call initAll. Because of this order the intent extras are loaded
 * before any view is bound.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyChangeDataActivity_
    extends MyChangeDataActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once this
        // activity's registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration in init_ goes to whichever notifier is current, which is why it runs while
        // this instance's notifier is installed.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations by other instances do not end up
        // here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; the overridden setContentView still notifies this instance's own
        // notifier, which leads into onViewChanged.
        setContentView(R.layout.activity_my_amend_name);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three overloads notifies after the super call, so views are bound whichever
        // way content is set.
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
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for an id not in the layout, and the field then stays null.
        titleBar = ((TitleBarView) finder.findViewById(R.id.commond_titlebar));
        editText = ((EditText) finder.findViewById(R.id.name));
        contentLayout = ((LinearLayout) finder.findViewById(R.id.amend_data_layout));
        {
            View view = finder.findViewById(R.id.save);
            // The save listener is attached only when that view exists; without it onClick is
            // never reached.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyChangeDataActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called only after all view fields are assigned, so code run from here can use them.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform dispatches onBackPressed only from API level 5 on, so older versions route
        // a first back press to it by hand; the key is still passed to super.
        if ((SdkVersionHelper.getSdkInt()) < 5 && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
