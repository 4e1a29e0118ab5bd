/*
 * Pages prebuilt fragments titled by each entry's title sort value. titles sets the count, so
 * fragments must be at least as long.
 */
package com.peltania.peltania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltania.peltania.bean.FitmentArticleTabBean;

import java.util.List;

public class FitmentArticlePagerAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> fragments;

    private List<FitmentArticleTabBean.DataEntity.TitleListEntity> titles;


    public FitmentArticlePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<FitmentArticleTabBean.DataEntity.TitleListEntity> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE every page is rebuilt from getItem whenever notifyDataSetChanged is
        // called.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitleSort();
    }

}
