/*
 * Shows a horizontally paged gallery of four fixed cards, each made of an image URL plus a big and
 * a small title read from string resources, inside an UltraViewPager under a title bar with a back
 * icon. initViews builds the card list and hands it to PlatinumCustomAdapter. It then styles and
 * builds the page indicator and keeps a "current/total" label updated from scroll callbacks. It
 * expects titleBar, viewPager and positionText to be bound before it runs. onPause logs a page
 * view with a fixed id and the inherited serverTime.
 */
package com.peltania.peltania.ui;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.PlatinumCustomAdapter;
import com.peltania.peltania.bean.PlatinumCustomBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.TitleBarView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 白金定制界面
 */
public class PlatinumCustomActivity extends BaseActivity implements TitleBarView.TitleBarListener{

    BaseApp app;
    TitleBarView titleBar;
    UltraViewPager viewPager;
    TextView positionText;
    /**
     * Card data in display order; the adapter gets this same list and the position label reads its
     * size, so with four cards the label runs from 1/4 to 4/4.
     */
    List<PlatinumCustomBean> beans = new ArrayList<>();

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("白金定制", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Every card is built the same way: image URL, then big title, then small title; adding a
        // card here also raises the total shown in positionText.
        PlatinumCustomBean s1 = new PlatinumCustomBean();
        s1.setImgUrl("http://images.app.example/img_bj_01.jpg");
        s1.setBigTitle(getString(R.string.title_big_platinumCustom1));
        s1.setSmallTitle(getString(R.string.title_small_platinumCustom1));
        beans.add(s1);
        PlatinumCustomBean s2 = new PlatinumCustomBean();
        s2.setImgUrl("http://images.app.example/img_bj_02.jpg");
        s2.setBigTitle(getString(R.string.title_big_platinumCustom2));
        s2.setSmallTitle(getString(R.string.title_small_platinumCustom2));
        beans.add(s2);
        PlatinumCustomBean s3 = new PlatinumCustomBean();
        s3.setImgUrl("http://images.app.example/img_bj_03.jpg");
        s3.setBigTitle(getString(R.string.title_big_platinumCustom3));
        s3.setSmallTitle(getString(R.string.title_small_platinumCustom3));
        beans.add(s3);
        PlatinumCustomBean s4 = new PlatinumCustomBean();
        s4.setImgUrl("http://images.app.example/img_bj_04.jpg");
        s4.setBigTitle(getString(R.string.title_big_platinumCustom4));
        s4.setSmallTitle(getString(R.string.title_small_platinumCustom4));
        beans.add(s4);

        final PlatinumCustomAdapter adapter = new PlatinumCustomAdapter(beans, PlatinumCustomActivity.this);
        viewPager.setAdapter(adapter);
        // The indicator must be created by initIndicator before getIndicator is configured, and
        // build() applies the settings, so these calls keep this order.
        viewPager.initIndicator();
        // The dot radius is 5dp converted to pixels for the screen density, e.g. 10 px at density
        // 2.0.
        viewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setFocusColor(0).setNormalColor(0)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics()));
        viewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        viewPager.getIndicator().build();
        // Without infinite looping the pager stops at the first and last card, so page positions
        // stay within 0..size-1.
        viewPager.setInfiniteLoop(false);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int page) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // arg0 is the zero-based index of the leftmost visible page, so on the second card
                // the label reads 2/4; it is rewritten on every scroll tick rather than on page
                // selection.
                positionText.setText(arg0 + 1 + "/" + beans.size());
            }

            @Override
            public void onPageSelected(int page) {
            }
        });
    }

    @Override
    public void onTitleBarListener(View v) {
        // Only the left title-bar icon is handled, and it acts like the system back key.
        switch (v.getId()) {
            case R.id.titlebar_left:
                PlatinumCustomActivity.this.onBackPressed();

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so leaving and returning to the screen logs another view each time.
        AppHelper.recordPageView(1009, serverTime);
    }
}
