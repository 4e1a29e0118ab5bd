/*
 * Subclass of PublicAssemblyActivity that uses the AndroidAnnotations notifier API to bind its
 * views and click handlers. onCreate registers it as a view-change listener, sets the app instance
 * and runs initData before the base onCreate, then sets the layout. Each setContentView overload
 * notifies the listener, which binds the WebView and routes clicks on the close and share buttons
 * to the parent's onClick before calling initAll.
 */
package com.peltania.peltania.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublicAssemblyActivity_
    extends PublicAssemblyActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the listener
        // registered in init_ belongs to this activity; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and runs initAll.
        setContentView(R.layout.activity_public_assembly);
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
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is not routed to onBackPressed by the platform, so a first,
        // non-repeated press is forwarded by hand; super still receives it.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The WebView must be bound before initAll, because the parent's initViews configures it.
        webView = ((WebView) hasViews.findViewById(R.id.public_assembly_web_view));
        // Each button gets a listener only if the layout contains it, and both listeners forward
        // to the parent onClick, which chooses the action by view id.
        View view_public_assembly_close = hasViews.findViewById(R.id.public_assembly_close);
        if (view_public_assembly_close!= null) {
            view_public_assembly_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublicAssemblyActivity_.this.onClick(view);
                }
            });
        }
        View view_public_assembly_share = hasViews.findViewById(R.id.public_assembly_share);
        if (view_public_assembly_share!= null) {
            view_public_assembly_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublicAssemblyActivity_.this.onClick(view);
                }
            });
        }
        // initAll runs after the WebView and both click listeners are in place.
        initAll();
    }

}
