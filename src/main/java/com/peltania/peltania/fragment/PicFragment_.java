/*
 * Supplies PicFragment's view and binding. In onCreate it registers with AndroidAnnotations'
 * OnViewChangedNotifier and injects the application instance. onCreateView inflates the picture
 * layout when the parent returns no view. After the view exists, onViewChanged looks up every view
 * field, attaches the five click listeners and then calls afterViews. findViewById searches only
 * the held root view, which is cleared when the view is destroyed.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.view.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout of {@link PicFragment}, binds its views and wires the click listeners.
 */
public final class PicFragment_
    extends PicFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout; all view lookups in findViewById go through it.
     */
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView is tried first. The layout is inflated without attaching it to
        // container, because the fragment manager adds the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(com.peltania.peltania.R.layout.fragment_pic, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged is triggered only once the view exists, because its lookups depend on
        // rootView being set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while injection and the parent onCreate
        // run, so registerOnViewChangedListener attaches to it. The previous notifier is then
        // restored so later registrations elsewhere are not sent here.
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
        // Cleared so that findViewById returns null once the view is destroyed.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the layout. The casts assume the
        // layout declares these view types.
        colorGrid = ((MyGridView) hasViews.findViewById(com.peltania.peltania.R.id.pic_color_grid));
        reservationImg = ((ImageView) hasViews.findViewById(com.peltania.peltania.R.id.pic_reservation));
        styleGrid = ((MyGridView) hasViews.findViewById(com.peltania.peltania.R.id.pic_style_grid));
        houseTypeGrid = ((MyGridView) hasViews.findViewById(com.peltania.peltania.R.id.pic_house_type_grid));
        styleImg = ((ImageView) hasViews.findViewById(com.peltania.peltania.R.id.pic_style_img));
        houseTypeImg = ((ImageView) hasViews.findViewById(com.peltania.peltania.R.id.pic_house_type_img));
        colorImg = ((ImageView) hasViews.findViewById(com.peltania.peltania.R.id.pic_color_img));
        loanImg = ((ImageView) hasViews.findViewById(com.peltania.peltania.R.id.pic_loan));
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(com.peltania.peltania.R.id.pic_refresh_container));
        {
            // Each block attaches a listener only when its view exists. Every listener forwards to
            // PicFragment.onClick, whose switch chooses the action by view id.
            View view = hasViews.findViewById(com.peltania.peltania.R.id.pic_style_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PicFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.peltania.peltania.R.id.pic_house_type_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PicFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.peltania.peltania.R.id.pic_color_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PicFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.peltania.peltania.R.id.pic_reservation);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PicFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.peltania.peltania.R.id.pic_loan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PicFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs only after every field and listener above is set.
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
