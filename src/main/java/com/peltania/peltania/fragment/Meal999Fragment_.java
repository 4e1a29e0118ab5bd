/*
 * Supplies Meal999Fragment's view wiring. onCreate injects app and registers this fragment on its
 * own notifier. onCreateView inflates R.layout.fragment_meal999 unless the parent returns a view.
 * onViewCreated fires the notifier, and onViewChanged binds webView and calls afterViews.
 * findViewById returns null while rootView_ is unset.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

public final class Meal999Fragment_ extends Meal999Fragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =  new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only during init_ and super.onCreate, so the
        // registration in init_ lands on it. The previous notifier is then put back.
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
            // Fallback inflation with attachToRoot false; the container only supplies layout
            // parameters.
            rootView_ = inflater.inflate(R.layout.fragment_meal999, viewGroup, false);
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
        // Cleared before super, so later lookups return null.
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
        // initData in the parent configures this WebView directly, so the layout must contain
        // web_view.
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        afterViews();
    }

}
