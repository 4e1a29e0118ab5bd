/*
 * Binds OrderProjectCheck1Fragment to its layout. onCreateView keeps the root view and inflates
 * activity_order_project_check1 when the superclass supplies none. onViewCreated fires this
 * instance's notifier, and onViewChanged then looks up the refresh container and the list before
 * calling afterViews. onCreate registers the fragment with that notifier and fills app before
 * super.onCreate runs.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderProjectCheck1Fragment_ extends OrderProjectCheck1Fragment
    implements HasViews, OnViewChangedListener
{

    public OrderProjectCheck1Fragment_()
    {
        viewsHelper = new OnViewChangedNotifier();
    }

    private void initAnnotations(Bundle bundle)
    {
        // Registration goes to whichever notifier is current, which is why onCreate swaps
        // viewsHelper in before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        refreshLayout = (PtrClassicFrameLayout)hasViews.findViewById(R.id.project_check1_refresh_container);
        listView = (ListView)hasViews.findViewById(R.id.project_check1_list);
        // Either field stays null if its id is absent from the layout; afterViews runs only after
        // both assignments.
        afterViews();
    }

    @Override
    public View findViewById(int i)
    {
        View view;
        // Null before onCreateView and after onDestroyView.
        if(rootView == null)
            view = null;
        else
            view = rootView.findViewById(i);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        initAnnotations(bundle);
        super.onCreate(bundle);
        // Puts back the displaced notifier so that later registrations elsewhere are not attached
        // to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.activity_order_project_check1, viewgroup, false);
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
        viewsHelper.notifyViewChanged(this);
    }

    private View rootView;
    private final OnViewChangedNotifier viewsHelper;
}
