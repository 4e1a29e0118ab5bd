/*
 * Supplies LookProjectLimitFragment's view wiring. onCreate injects app and registers this
 * fragment on its own notifier. onCreateView inflates R.layout.fragment_look_project_limit when
 * the parent returns no view. onViewCreated fires the notifier, and onViewChanged binds the six
 * view fields and then calls afterViews. findViewById searches only rootView_, so it returns null
 * before the view is created or after it is destroyed.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.MyHorizontalScrollView;

public final class LookProjectLimitFragment_ extends LookProjectLimitFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =  new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only while init_ and super.onCreate run. The
        // prior one is restored afterwards, so the registration in init_ reaches this fragment
        // alone.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =  org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (rootView_ == null) {
            // Fallback inflation with attachToRoot false; a view returned by the parent takes
            // precedence.
            rootView_ = inflater.inflate(com.peltania.peltania.R.layout.fragment_look_project_limit, viewGroup, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups during teardown return null.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // initData dereferences lineView and recyclerView. When leftStock is present it also uses
        // both list views and both scroll views, so each of these ids must exist in the layout.
        contentScrollView = ((MyHorizontalScrollView) hasViews.findViewById(R.id.content_horsv));
        titleScrollView = ((MyHorizontalScrollView) hasViews.findViewById(R.id.title_horsv));
        leftListView = ((ListView) hasViews.findViewById(R.id.left_container_listview));
        rightListView = ((ListView) hasViews.findViewById(R.id.right_container_listview));
        lineView = ((TextView) hasViews.findViewById(R.id.line));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.id_recyclerview));
        afterViews();
    }

}
