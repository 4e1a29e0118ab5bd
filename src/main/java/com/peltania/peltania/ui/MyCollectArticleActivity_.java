/*
 * Concrete activity that creates the collected-items screen and binds it to
 * MyCollectArticleActivity. onCreate installs this instance's notifier and runs init_, which
 * registers the listener, stores the app instance and calls initData so the type and title are
 * read from the intent. It then calls the super onCreate, restores the previous notifier and sets
 * the layout. Setting content triggers onViewChanged, which binds the title bar, refresh layout,
 * recycler view and empty-state views and then calls initAll. No click listeners are attached
 * here; loading starts from onResume and from the pull-to-refresh handler.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectArticleActivity_
    extends MyCollectArticleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored once init_ has registered this
        // listener with this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the restore; the override notifies this instance's notifier and so leads into
        // onViewChanged.
        setContentView(R.layout.activity_my_collect_article);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the super call so the view fields are bound however content
        // is set.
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
        // Lookups for ids missing from the layout leave the field null.
        refreshLayout = ((PtrClassicFrameLayout) finder.findViewById(R.id.collect_article_refresh_container));
        titleBar = ((TitleBarView) finder.findViewById(R.id.commond_titlebar));
        noDataLayout = ((LinearLayout) finder.findViewById(R.id.no_data_layout));
        noDataText = ((TextView) finder.findViewById(R.id.no_data_tv));
        recyclerView = ((RecyclerView) finder.findViewById(R.id.collect_article_recycler_view));
        noDataImage = ((ImageView) finder.findViewById(R.id.no_data_img));
        // Called only after all six view fields are assigned.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so a first back press is
        // forwarded by hand before the normal key handling.
        if ((SdkVersionHelper.getSdkInt()) < 5 && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
