/*
 * Supplies SiteInformationFragment's view and binding. onCreate registers with
 * OnViewChangedNotifier and injects the application instance. onCreateView inflates the
 * site-information layout when the parent returns no view. After the view exists, the content
 * layout, empty layout, tab layout and pager are bound and afterViews is called. findViewById
 * searches only the held root, which is null before creation and after destruction.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.view.NoScrollViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout of {@link SiteInformationFragment} and binds its views.
 */
public final class SiteInformationFragment_
    extends SiteInformationFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching to container, because the fragment manager adds the
            // returned view.
            rootView = inflater.inflate(com.peltania.peltania.R.layout.activity_site_information, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while injection and the parent onCreate run, so the
        // registration in initInjection reaches it. The previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The content and empty layouts bound here are the two that onSuccess switches between,
        // and the tab layout and pager are the ones initData links together.
        contentLayout = ((LinearLayout) hasViews.findViewById(com.peltania.peltania.R.id.content_liner));
        emptyLayout = ((LinearLayout) hasViews.findViewById(com.peltania.peltania.R.id.log_no_linear));
        tabLayout = ((TabLayout) hasViews.findViewById(com.peltania.peltania.R.id.fit_up_tab));
        viewPager = ((NoScrollViewPager) hasViews.findViewById(com.peltania.peltania.R.id.fit_up_vp));
        afterViews();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

}
