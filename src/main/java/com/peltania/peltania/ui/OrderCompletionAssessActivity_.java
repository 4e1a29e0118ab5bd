/*
 * Connects OrderCompletionAssessActivity to activity_order_completion_assess. onCreate swaps in
 * this instance's notifier so init_ can register the listener, assign app and call initData, which
 * reads orderNo before the parent onCreate. Setting the layout afterwards fires onViewChanged. It
 * binds the five rating bars, the comment field, the save button, the outer layout and the title
 * bar, wires save to onClick and then calls initAll. Below API level 5 the back key is routed to
 * onBackPressed by hand.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderCompletionAssessActivity_
    extends OrderCompletionAssessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // initData runs here, so orderNo is set before the parent onCreate and before any view
        // exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_completion_assess);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        initData();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All nine widgets are bound before initAll, so code reached from it finds them set; a
        // missing id leaves its field null.
        saveButton = ((TextView) hasViews.findViewById(R.id.completion_assess_save_btn));
        hydroPowerRating = ((RatingBar) hasViews.findViewById(R.id.hydroelectric_assess));
        adviseEditText = ((EditText) hasViews.findViewById(R.id.user_advise_et));
        paintRating = ((RatingBar) hasViews.findViewById(R.id.paint_assess));
        installingRating = ((RatingBar) hasViews.findViewById(R.id.install_assess));
        completionLayout = ((LinearLayout) hasViews.findViewById(R.id.completion_assess_linear));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        totalRating = ((RatingBar) hasViews.findViewById(R.id.completion_assess));
        slurryRating = ((RatingBar) hasViews.findViewById(R.id.muddy_assess));
        // Only the save button gets a listener; the rating bars are read when it is clicked.
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderCompletionAssessActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after binding, so it runs with every widget in place.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards a first, non-repeated back key press on old platforms, so it closes this screen
        // the same way the title bar's back icon does.
        if ((SdkVersionHelper.getSdkInt()< 5) && (keyCode == 4)&&(event.getRepeatCount()== 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
