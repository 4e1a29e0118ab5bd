/*
 * Pages prebuilt fragments under indicator titles. The count comes from indicators, so fragments
 * must have at least as many entries as indicators.
 */
package com.peltania.peltania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltania.peltania.bean.DesignSchemeIndicatorsBean;

import java.util.List;

public class DesignSchemeAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    private List<DesignSchemeIndicatorsBean> indicators;

    public DesignSchemeAdapter(FragmentManager fm, List<Fragment> fragments, List<DesignSchemeIndicatorsBean> indicators) {
        super(fm);
        this.fragments = fragments;
        this.indicators = indicators;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead
        // of keeping stale fragments.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return indicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return indicators.get(position).getTitle();
    }
}
