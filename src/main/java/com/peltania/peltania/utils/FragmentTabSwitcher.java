/*
 * Links a RadioGroup to a list of fragments: checking the button at child index i shows fragment i
 * in the container and hides the rest with a slide animation. Buttons and fragments are matched by
 * index, so the list must follow the group's child order. A fragment is added to the container the
 * first time its tab is checked. currentIndex remembers the shown tab, which sets the slide
 * direction and names the fragment to stop.
 */
package com.peltania.peltania.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltania.peltania.R;

import java.util.List;

/**
 * 用于同时显示多个tab页的监听器
 * 封装了fragment的添加，显示与隐藏逻辑
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private int containerId;
    private int currentIndex;
    private TabChangeListener listener;


    public FragmentTabSwitcher(FragmentManager fragmentManager,
            List<Fragment> fragments, int containerId, RadioGroup radioGroup,
            TabChangeListener listener, int i) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
        // The listener is set before the initial button is checked, so setChecked fires
        // onCheckedChanged, which adds and shows fragment i. At that point currentIndex is still
        // 0.
        this.radioGroup.setOnCheckedChangeListener(this);
        RadioButton rb = (RadioButton) this.radioGroup.getChildAt(i);
        rb.setChecked(true);
    }

    /**
     * index位置的fragment显示，其他的隐藏
     * 且currentIndex指向index
     */
    private void showFragment(int index) {
        // Each fragment gets its own committed transaction, all animated relative to the old
        // index; currentIndex is updated only after the loop.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = getAnimatedTransaction(index);
            if(index == i) {
                transaction.show(fragment);
            }else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        this.currentIndex = index;
    }

    /**
     * 返回一个带动画的事务，这样产生的滑动效果就是left_right的效果
     */
    private FragmentTransaction getAnimatedTransaction(int toIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Moving to a higher index slides left, and a lower or equal index slides right. Going
        // from 0 to 2, for example, uses slide_left_in and slide_left_out.
        if (toIndex > currentIndex) {
            transaction.setCustomAnimations(R.anim.slide_left_in,
                    R.anim.slide_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        }
        return transaction;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view.getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction transaction = getAnimatedTransaction(i);

                // onStop on the old fragment and onStart on an already added target are called
                // directly, because hiding and showing a fragment do not change its lifecycle
                // state.
                getCurrentFragment().onStop();
                if (fragment.isAdded()) {
                    fragment.onStart();
                } else {
                    transaction.add(containerId, fragment);
                    transaction.commit();
                }
                //只显示fragment被点击的那个tab，其他的tab被hide
                showFragment(i);
                
                if (listener!=null) {
                	listener.onTabChanged(group, checkedId, i);
                }
            }

        }
    }

    public interface TabChangeListener {
        void onTabChanged(RadioGroup group, int checkedId, int i);
    }
}
