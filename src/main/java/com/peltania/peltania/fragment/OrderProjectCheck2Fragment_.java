/*
 * Binds OrderProjectCheck2Fragment to activity_acceptance_rectification. onCreate registers the
 * fragment with its own notifier and sets app, and onCreateView keeps the root view. onViewCreated
 * fires the notifier, so onViewChanged can assign the five view fields through findViewById on
 * that root before calling afterViews. The parent reads these fields in initData and in its
 * response handling, so they must be bound first.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderProjectCheck2Fragment_ extends OrderProjectCheck2Fragment
    implements HasViews, OnViewChangedListener
{

    public OrderProjectCheck2Fragment_()
    {
        viewsHelper = new OnViewChangedNotifier();
    }

    private void initAnnotations(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before beforeInject and super.onCreate run.
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A lookup returns null for an id that is absent from the inflated layout, which leaves
        // that field null.
        refreshLayout = (PtrClassicFrameLayout)hasViews.findViewById(R.id.project_check1_refresh_container);
        containerRefreshLayout = (PtrClassicFrameLayout)hasViews.findViewById(R.id.project_check_container);
        expandableListView = (ExpandableListView)hasViews.findViewById(R.id.project_check_list);
        stageLogTextView = (TextView)hasViews.findViewById(R.id.item_log_stage);
        entrustTextView = (TextView)hasViews.findViewById(R.id.tv20);
        afterViews();
    }

    @Override
    public View findViewById(int i)
    {
        View view;
        // Null outside the span from onCreateView to onDestroyView.
        if(rootView == null)
            view = null;
        else
            view = rootView.findViewById(i);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps viewsHelper in so that the registration in initAnnotations targets it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        initAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.activity_acceptance_rectification, viewgroup, false);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires after every view creation, binding all five fields again to the new hierarchy.
        viewsHelper.notifyViewChanged(this);
    }

    private View rootView;
    private final OnViewChangedNotifier viewsHelper;
}
