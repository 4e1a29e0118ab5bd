/*
 * Supplies HomeFragment's lifecycle wiring through the AndroidAnnotations view API. onCreate
 * injects app and registers this fragment for view notifications. onCreateView inflates
 * R.layout.fragment_home unless the parent already returned a view, and onViewCreated then fires
 * the notifier. onViewChanged binds ten inherited view fields, routes clicks from six views to the
 * inherited onClick(View), and calls afterViews. View lookups only succeed between onCreateView
 * and onDestroyView, while rootView_ is set.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.MyGridView;
import com.peltania.peltania.view.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class HomeFragment_ extends HomeFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * The only tree findViewById searches; it is null before onCreateView and again after
     * onDestroyView.
     */
    private View rootView_;

    /**
     * Owned by this fragment: onCreate makes it current so init_ registers this fragment on it,
     * and onViewCreated fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =  new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current and keeps the one it replaced, so the
        // registration in init_ and anything done in super.onCreate target this fragment. The
        // final line restores the previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =  org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        // Set before super.onCreate, so base-class code reached from onCreate already sees app.
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A non-null view from the parent wins; the layout is inflated only as a fallback, with
        // attachToRoot false so the container only supplies layout parameters.
        rootView_ = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_home, viewGroup, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after rootView_ is set, so the lookups in onViewChanged can resolve their ids.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so any lookup during or after teardown returns null.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        // Callers such as onViewChanged must tolerate this null result.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // An id absent from the layout leaves its field null instead of failing.
        hotNewsRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.home_hot_news_rv));
        titleView = ((TextView) hasViews.findViewById(R.id.home_fitment_pic_more));
        homeGridView = ((MyGridView) hasViews.findViewById(R.id.home_head_gridview));
        banner = ((ConvenientBanner) hasViews.findViewById(R.id.home_convenient_banner));
        hotNewsImage = ((ImageView) hasViews.findViewById(R.id.home_hot_news_img));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.home_scrollview));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.home_refresh_container));
        picGridView = ((MyGridView) hasViews.findViewById(R.id.home_fitment_pic_grid));
        newsRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        experienceListView = ((MyListView) hasViews.findViewById(R.id.home_experience_listview));
        // The title view and the five id-only views below get a listener only when present. Each
        // listener forwards to the same onClick(View), which must tell them apart by id.
        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.onClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.fitment_front);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.fitment_middle);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.fitment_later);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_hyxw);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_zxxgt);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last, so afterViews can rely on every field above being bound and every listener
        // attached.
        afterViews();
    }

}
