/*
 * Pages a fixed fragment list with no titles; the count is the list size.
 */
package com.peltania.peltania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentMealVpAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentMealVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces all pages to be recreated on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
