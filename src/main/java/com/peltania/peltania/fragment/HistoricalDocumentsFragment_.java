/*
 * Subclass of HistoricalDocumentsFragment that supplies the app instance and binds six view fields
 * by id. onCreate temporarily installs its own notifier so that the registration in initInjection
 * attaches this fragment to it, then restores the previous one. onCreateView keeps the root view,
 * inflating the history-document layout when the superclass returns none. onViewCreated fires the
 * notifier, which calls onViewChanged to look up the views and then run afterViews. findViewById
 * resolves against the stored root, so lookups only succeed between onCreateView and
 * onDestroyView.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoricalDocumentsFragment_ extends HistoricalDocumentsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private View rootView;

    public HistoricalDocumentsFragment_()
    {
    }

    private void initInjection(Bundle bundle)
    {
        // Registers with whichever notifier is current, which is helper only because onCreate
        // swapped it in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        // Runs after app is assigned, so beforeInject can already use app.
        beforeInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        refreshLayout = (PtrClassicFrameLayout)hasViews.findViewById(R.id.change_refresh_container);
        noDataText = (TextView)hasViews.findViewById(R.id.no_data_tv);
        listView = (ListView)hasViews.findViewById(R.id.change_list_view);
        noDataImage = (ImageView)hasViews.findViewById(R.id.no_data_img);
        extraText = (TextView)hasViews.findViewById(R.id.title_name);
        noDataLayout = (LinearLayout)hasViews.findViewById(R.id.no_data_layout);
        afterViews();
    }

    public View findViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        initInjection(bundle);
        super.onCreate(bundle);
        // Putting the previous notifier back after super.onCreate keeps later registrations
        // elsewhere from landing on this fragment's helper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_history_document, viewgroup, false);
        }
        return rootView;
    }

    public void onDestroyView()
    {
        // Clearing the root makes findViewById return null once the view hierarchy is gone, until
        // onCreateView runs again.
        rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        helper.notifyViewChanged(this);
    }
}
