/*
 * Wires MyFragment's views once the view exists. onCreate registers this object with its own
 * OnViewChangedNotifier. onCreateView keeps the root view. onViewCreated fires the notifier, so
 * onViewChanged can look up views through findViewById on that root. onViewChanged stores the
 * background, head image and nickname views in inherited fields, attaches click listeners to
 * eleven views that all forward to the inherited onClick(View), and then calls afterViews.
 * rootView is the state these steps share, and it is set only between onCreateView and
 * onDestroyView.
 */
package com.peltania.peltania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.BaseApp_;
import com.peltania.peltania.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFragment_ extends MyFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier belongs to this instance and is final, so it exists before onCreate swaps it in
     * as the current notifier.
     */
    public MyFragment_()
    {
        viewsHelper = new OnViewChangedNotifier();
    }

    /**
     * This runs inside onCreate while viewsHelper is the current notifier, so
     * registerOnViewChangedListener attaches this fragment to viewsHelper and not to another
     * component's notifier; app is assigned before beforeInject and before super.onCreate run.
     */
    private void initAnnotations(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getApplicationInstance();
        beforeInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Every lookup goes through findViewById below, so an id missing from the layout leaves
        // its field null, and the null checks then skip that listener instead of failing.
        backgroundImage = (ImageView)hasViews.findViewById(R.id.my_img);
        headImage = (ImageView)hasViews.findViewById(R.id.my_head_img);
        nicknameText = (TextView)hasViews.findViewById(R.id.my_login_tv);
        if(headImage != null)
            headImage.setOnClickListener(new HeadImageClickListener());
        if(nicknameText != null)
            nicknameText.setOnClickListener(new NicknameClickListener());
        // One local variable is reused for the views that only need a click listener and are not
        // kept in fields.
        android.view.View view = hasViews.findViewById(R.id.my_message);
        if(view != null)
            view.setOnClickListener(new MessageClickListener());
        view = hasViews.findViewById(R.id.my_set);
        if(view != null)
            view.setOnClickListener(new SettingsClickListener());
        view = hasViews.findViewById(R.id.my_order);
        if(view != null)
            view.setOnClickListener(new OrderClickListener());
        view = hasViews.findViewById(R.id.my_loan);
        if(view != null)
            view.setOnClickListener(new LoanClickListener());
        view = hasViews.findViewById(R.id.my_discount);
        if(view != null)
            view.setOnClickListener(new DiscountClickListener());
        view = hasViews.findViewById(R.id.my_activity);
        if(view != null)
            view.setOnClickListener(new ActivityClickListener());
        view = hasViews.findViewById(R.id.my_collect);
        if(view != null)
            view.setOnClickListener(new CollectClickListener());
        view = hasViews.findViewById(R.id.my_phone);
        if(view != null)
            view.setOnClickListener(new PhoneClickListener());
        view = hasViews.findViewById(R.id.my_advice);
        if(view != null)
            view.setOnClickListener(new AdviceClickListener());
        // Called last so that afterViews sees every field and listener already in place.
        afterViews();
    }

    @Override
    public View findViewById(int i)
    {
        // Returns null before onCreateView and after onDestroyView, because rootView is null then.
        View view;
        if(rootView == null)
            view = null;
        else
            view = rootView.findViewById(i);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier it displaces; restoring that one after
        // super.onCreate keeps later registrations by other components off this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        initAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A root view from the superclass takes priority; fragment_my is inflated only when that
        // returns null, with attachToRoot false because the container adds the fragment's view
        // itself.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.fragment_my, viewgroup, false);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super.onDestroyView so that lookups after teardown return null instead of
        // views from the discarded hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after each view creation, so fields and listeners are bound again whenever the
        // fragment's view is recreated.
        viewsHelper.notifyViewChanged(this);
    }

    private View rootView;
    private final OnViewChangedNotifier viewsHelper;

    /**
     * Each of the eleven listener classes holds the enclosing fragment and passes the clicked view
     * unchanged to its onClick(View), so that method has to tell the views apart.
     */
    private class HeadImageClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        HeadImageClickListener()
        {
        }
    }


    private class NicknameClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        NicknameClickListener()
        {
        }
    }


    private class MessageClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        MessageClickListener()
        {
        }
    }


    private class SettingsClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        SettingsClickListener()
        {
        }
    }


    private class OrderClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        OrderClickListener()
        {
        }
    }


    private class LoanClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        LoanClickListener()
        {
        }
    }


    private class DiscountClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        DiscountClickListener()
        {
        }
    }


    private class ActivityClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        ActivityClickListener()
        {
        }
    }


    private class CollectClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        CollectClickListener()
        {
        }
    }


    private class PhoneClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        PhoneClickListener()
        {
        }
    }


    private class AdviceClickListener
        implements android.view.View.OnClickListener
    {

        public void onClick(View view)
        {
            MyFragment_.this.onClick(view);
        }

        AdviceClickListener()
        {
        }
    }

}
