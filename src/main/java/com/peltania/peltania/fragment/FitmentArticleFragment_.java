/*
 * Wires FitmentArticleFragment to the fragment_fitment_article layout. onCreate sets app and
 * registers for view changes, onCreateView inflates the layout when the superclass returns no
 * view, and onViewChanged fills the five view fields before afterViews. That order lets initData
 * configure the list and refresh views, and onResume then starts the first load with the adapter
 * already set.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FitmentArticleFragment_ extends FitmentArticleFragment implements HasViews, OnViewChangedListener {
    
    private View rootView;
    
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs with this fragment's own notifier current, and the previous notifier is
        // put back afterwards so registration does not carry over to later objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without attaching it, because the fragment container adds the
        // returned view itself.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_fitment_article, container, false);
        }
        return this.rootView;
    }
    
    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the root view is stored, so the findViewById lookups in onViewChanged
        // search this layout.
        viewNotifier.notifyViewChanged((HasViews) this);
    }
    
    @Override
    public View findViewById(int id) {
        View view = (this.rootView == null) ? null : this.rootView.findViewById(id);
        return view;
    }
    
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.fitment_article_recycler_view);
        noDataLayout = (LinearLayout) hasViews.findViewById(R.id.no_data_layout);
        noDataImage = (ImageView) hasViews.findViewById(R.id.no_data_img);
        noDataText = (TextView) hasViews.findViewById(R.id.no_data_tv);
        refreshLayout = (PtrClassicFrameLayout) hasViews.findViewById(R.id.fitment_article_refresh_container);
        afterViews();
    }
    
}
