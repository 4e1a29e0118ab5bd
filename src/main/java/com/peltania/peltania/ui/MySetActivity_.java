/*
 * Connects MySetActivity to its layout. onCreate runs setup, then inflates activity_my_set. Each
 * setContentView variant fires the notifier, so onViewChanged binds the widget fields and sends
 * clicks from the rows and the logout button to the inherited onClick. This instance's own
 * notifier is installed as the current one only while init_ and the parent onCreate run, which is
 * what lets init_ register the activity as its listener. initData runs in init_ before any view
 * exists, while initAll runs only after every field is bound.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySetActivity_
    extends MySetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers; every setContentView overload notifies it, so
     * onViewChanged runs after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ makes the static registerOnViewChangedListener
        // call land here; the previous notifier is restored after the parent onCreate so later
        // registrations go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so fields such as checkBox and
        // titleBar are still null while that method runs.
        setContentView(R.layout.activity_my_set);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation is what triggers onViewChanged; without it no field would be
        // bound and no click listener attached.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before initData and the parent onCreate, so both may use it.
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are cast without null checks, so an id missing from the layout leaves that field
        // null; the click targets below are null-checked instead.
        checkBox = ((CheckBox) hasViews.findViewById(R.id.on_off_box));
        cacheSizeText = ((TextView) hasViews.findViewById(R.id.eliminate_cache_tv));
        versionText = ((TextView) hasViews.findViewById(R.id.my_set_version));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        logoutButton = ((TextView) hasViews.findViewById(R.id.exit_login_btn));
        newVersionDot = ((ImageView) hasViews.findViewById(R.id.examine_update_img));
        View view_my_set_recommend = hasViews.findViewById(R.id.my_set_recommend);
        if (view_my_set_recommend!= null) {
            // Each row below forwards the clicked view to the same inherited onClick.
            view_my_set_recommend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_rl_my_set_recommend = hasViews.findViewById(R.id.message_set_relative);
        if (view_rl_my_set_recommend!= null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            ;
            view_rl_my_set_recommend.setOnClickListener(onClickListener);
        }
        View view_rl_eliminate_cache = hasViews.findViewById(R.id.eliminate_cache_layout);
        if (view_rl_eliminate_cache!= null) {
            view_rl_eliminate_cache.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_rl_examine_update = hasViews.findViewById(R.id.examine_update_layout);
        if (view_rl_examine_update!= null) {
            view_rl_examine_update.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_rl_serve_clause = hasViews.findViewById(R.id.serve_clause_layout);
        if (view_rl_serve_clause!= null) {
            view_rl_serve_clause.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_rl_about_we = hasViews.findViewById(R.id.about_we_layout);
        if (view_rl_about_we!= null) {
            view_rl_about_we.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            );
        }
        // Reuses the field bound above rather than looking the id up again.
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySetActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, so it may rely on every bound view and attached listener.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Below API level 5 the platform does not call onBackPressed
        // by itself, so the first, non-repeated press is routed there, and the event still goes on
        // to the parent handler.
        if ((SdkVersionHelper.getSdkInt()< 5) && (keyCode == 4)&&(event.getRepeatCount()== 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
