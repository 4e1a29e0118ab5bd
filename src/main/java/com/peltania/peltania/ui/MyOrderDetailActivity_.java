/*
 * Binds the views and click handlers of MyOrderDetailActivity at runtime and creates the screen
 * with its layout, using the Android Annotations notifier API. onCreate installs this instance's
 * notifier while init_ registers the activity as a listener, sets app and runs initData. It then
 * calls super.onCreate and restores the previous notifier. The setContentView call that follows
 * fires onViewChanged. onViewChanged looks up every view field by id and sends clicks on the eight
 * row views to the parent's onClick switch. It calls initAll last, so setup code runs with bound
 * views.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderDetailActivity_ extends MyOrderDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier: listeners registered while it is the installed notifier are told each
     * time the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be installed before init_ registers this activity, so the registration
        // lands on this instance's notifier. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies listeners and so triggers onViewChanged.
        setContentView(R.layout.activity_myorder_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        // initData runs before super.onCreate and before any view is bound.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listeners, so replacing the content rebinds
        // every view field.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the current layout, so a field can be null
        // after this.
        constructType = ((TextView) hasViews.findViewById(R.id.construct_type));
        orderNumber = ((TextView) hasViews.findViewById(R.id.order_detail_number));
        areaText = ((TextView) hasViews.findViewById(R.id.area));
        noOrderText = ((TextView) hasViews.findViewById(R.id.no_order_tv));
        orderImage = ((ImageView) hasViews.findViewById(R.id.order_detail_img));
        orderState = ((TextView) hasViews.findViewById(R.id.order_detail_state));
        priceText = ((TextView) hasViews.findViewById(R.id.order_detail_price));
        constructTypeDetail = ((TextView) hasViews.findViewById(R.id.construct_typer_detail));
        noOrderLayout = ((LinearLayout) hasViews.findViewById(R.id.no_order_linear));
        totalPricesLabel = ((TextView) hasViews.findViewById(R.id.total_prices));
        orderDate = ((TextView) hasViews.findViewById(R.id.order_detail_date));
        orderArea = ((TextView) hasViews.findViewById(R.id.order_detail_area));
        starLayout = ((LinearLayout) hasViews.findViewById(R.id.myorder_detail_star_linear));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        priceLabel = ((TextView) hasViews.findViewById(R.id.price));
        documentsLayout = ((LinearLayout) hasViews.findViewById(R.id.construction_documents_linear));
        address = ((TextView) hasViews.findViewById(R.id.order_detail_address));
        totalPrices = ((TextView) hasViews.findViewById(R.id.order_detail_totalprices));
        projectCheckLayout = ((LinearLayout) hasViews.findViewById(R.id.myorder_project_check_linear));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.myorder_detail_refresh_container));
        logLayout = ((LinearLayout) hasViews.findViewById(R.id.myorder_detail_log_linear));
        View view = hasViews.findViewById(R.id.myorder_detail_serve_linear);
        // A row missing from the layout is skipped instead of getting a listener, which avoids a
        // NullPointerException.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.myorder_detail_design_linear);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        view = hasViews.findViewById(R.id.myorder_detail_contract_linear);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        // These four rows reuse the fields bound above rather than looking their ids up again.
        if (logLayout != null) {
            logLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        if (projectCheckLayout != null) {
            projectCheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        if (starLayout != null) {
            starLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        if (noOrderText != null) {
            noOrderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        if (documentsLayout != null) {
            documentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailActivity_.this.onClick(view);
                }
            });
        }
        // Called after every field and listener is set, so the setup it starts can use the views.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed, so the first back-key press
        // is routed to it by hand. On every level the event still reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
