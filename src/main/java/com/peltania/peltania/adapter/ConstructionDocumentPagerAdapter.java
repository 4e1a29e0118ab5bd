/*
 * Pages prebuilt fragments, titling each by its document's change-order property name. The page
 * count comes from documents, so fragments needs at least as many entries or getItem throws.
 */
package com.peltania.peltania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltania.peltania.bean.ConstructionDocumentsBean;

import java.util.List;

public class ConstructionDocumentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<ConstructionDocumentsBean.DataEntity> documents;

    public ConstructionDocumentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<ConstructionDocumentsBean.DataEntity> documents) {
        super(fm);
        this.fragments = fragments;
        this.documents = documents;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild it from getItem.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return documents.get(position).getChangeOrderPropertyName();
    }
}
