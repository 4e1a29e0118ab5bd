/*
 * Subclass that supplies the view wiring for Pic2Fragment. It inflates fragment_pic2 when the
 * superclass returns no view, looks up the fields by id once the view exists, attaches the shared
 * onClick to the four filter check boxes, and then calls afterViews. The lookups run through an
 * OnViewChangedNotifier that this instance registers with during onCreate.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Pic2Fragment_
    extends Pic2Fragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_, so registerOnViewChangedListener
        // attaches this fragment to its own notifier. The previous notifier is restored afterwards
        // so other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only when
        // that returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pic2, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, so the field lookups there find their
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null after the view is destroyed instead of
        // searching a detached hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public View findViewById(int id) {
        // Searches only the fragment's root view, so it returns null before onCreateView and after
        // onDestroyView.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyText = ((TextView) hasViews.findViewById(R.id.no_data_tv));
        styleCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check2));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.pic_refresh_container));
        houseTypeCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check1));
        areaCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check3));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        emptyImage = ((ImageView) hasViews.findViewById(R.id.no_data_img));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.pic_recycler_view));
        colorCheck = ((CheckBox) hasViews.findViewById(R.id.pic_check4));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_layout));
        // Each listener is attached only if the layout contains that view. All four forward to
        // Pic2Fragment.onClick, which switches on the view id.
        if (houseTypeCheck!= null) {
            houseTypeCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Pic2Fragment_.this.onClick(view);
                }

            }
            );
        }
        if (styleCheck!= null) {
            styleCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Pic2Fragment_.this.onClick(view);
                }

            }
            );
        }
        if (areaCheck!= null) {
            areaCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Pic2Fragment_.this.onClick(view);
                }

            }
            );
        }
        if (colorCheck!= null) {
            colorCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Pic2Fragment_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, after every field above has been assigned.
        afterViews();
    }

}
