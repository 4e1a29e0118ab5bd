/*
 * Hosts a two-page ViewPager of order acceptance fragments switched by a RadioGroup, with a
 * TextView under each tab whose background marks the selected one. initData reads orderNo from the
 * launching Intent, and initViews wires the adapter over a fragment list that starts empty.
 * loadData then fills that list with two fragments, each given orderNo as an argument, and
 * refreshes the adapter. Tab clicks move the pager, and page changes check the matching tab, so
 * the two listeners keep each other in step.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.FragmentMealVpAdapter;
import com.peltania.peltania.fragment.OrderProjectCheck1Fragment;
import com.peltania.peltania.fragment.OrderProjectCheck1Fragment_;
import com.peltania.peltania.fragment.OrderProjectCheck2Fragment;
import com.peltania.peltania.fragment.OrderProjectCheck2Fragment_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目验收界面
 */
public class ProjectAcceptanceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, TitleBarView.TitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    RadioGroup tabGroup;
    ViewPager pager;
    TextView tabOneText;
    TextView tabTwoText;

    /**
     * Shared with the adapter and empty until loadData; loadData relies on initViews having
     * created adapter first, or it would hit a null adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentMealVpAdapter adapter;
    /**
     * Null if the Intent lacks the extra; it is passed unchanged to both fragments.
     */
    private String orderNo;

    @Override
    public void initViews() {
        super.initViews();
        //设置title
        titleBar.setTitleWithIconsAlt("项目验收", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        //viewpager
        adapter = new FragmentMealVpAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);

        //选中第一个
        tabGroup.check(R.id.select_material_rb1);
        pager.setCurrentItem(0);
        tabOneText.setBackgroundResource(R.color.color1);
        tabTwoText.setBackgroundResource(R.color.white);

        //TabGroup事件监听
        tabGroup.setOnCheckedChangeListener(this);
        //viewpager监听
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        OrderProjectCheck1Fragment fragment1 = new OrderProjectCheck1Fragment_();
        Bundle fragment1Args = new Bundle();
        fragment1Args.putString("orderNo", orderNo);
        fragment1.setArguments(fragment1Args);
        fragments.add(fragment1);

        OrderProjectCheck2Fragment fragment2 = new OrderProjectCheck2Fragment_();
        Bundle fragment2Args = new Bundle();
        fragment2Args.putString("orderNo", orderNo);
        fragment2.setArguments(fragment2Args);
        fragments.add(fragment2);

        // Without this the pager keeps showing the empty list it was given in initViews.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleBarListener(View v) {
        // Any title-bar click leaves the screen, not only the left icon.
        onBackPressed();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab one gives line1 color1 and line2 white, tab two the reverse; ids other than the two
        // buttons are ignored.
        switch (checkedId) {
            case R.id.select_material_rb1:
                tabOneText.setBackgroundResource(R.color.color1);
                tabTwoText.setBackgroundResource(R.color.white);
                pager.setCurrentItem(0);
                break;
            case R.id.select_material_rb2:
                tabOneText.setBackgroundResource(R.color.white);
                tabTwoText.setBackgroundResource(R.color.color1);
                pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int page) {
        // Checking the tab fires onCheckedChanged, which asks for the page already shown; the
        // pager does not report reselecting the current page, so the two listeners stop there.
        switch (page) {
            case 0:
                tabGroup.check(R.id.select_material_rb1);
                break;
            case 1:
                tabGroup.check(R.id.select_material_rb2);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs a page view with a fixed id each time the screen is paused.
        AppHelper.recordPageView(1045, serverTime);
    }
}
