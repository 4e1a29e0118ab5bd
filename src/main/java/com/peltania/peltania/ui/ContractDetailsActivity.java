/*
 * Shows a contract's details as two swipe pages, a contract-information page and a
 * site-information page, switched by a pair of radio buttons whose underline views mirror the
 * selection. The order number and the list of construct types arrive as intent extras. loadData
 * turns them into fragments in the shared fragments list, which the pager adapter reads. When
 * there is more than one construct type, tapping the first button opens a drop-down of types, and
 * choosing one rebuilds both pages for that type's contract code. Radio checks and page changes
 * each update the other.
 */
package com.peltania.peltania.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ConstructTypeAdapter;
import com.peltania.peltania.adapter.FragmentMealVpAdapter;
import com.peltania.peltania.bean.MyOrderDetailBean;
import com.peltania.peltania.fragment.ContractInformationFragment;
import com.peltania.peltania.fragment.ContractInformationFragment_;
import com.peltania.peltania.fragment.SiteInformationFragment;
import com.peltania.peltania.fragment.SiteInformationFragment_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.NoScrollViewPager;
import com.peltania.peltania.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ContractDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, TitleBarView.TitleBarListener {
    RadioButton material1Button;
    NoScrollViewPager viewPager;
    TextView firstLine;
    RadioGroup materialGroup;
    TextView secondLine;
    TitleBarView titleBar;
    BaseApp app;
    private FragmentMealVpAdapter pagerAdapter;
    /**
     * Backing list handed to the pager adapter in initViews. loadData and the popup's item handler
     * fill or refill it, so each change must be followed by notifyDataSetChanged.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String orderNo;
    /**
     * Display width in pixels, taken in initViews; showPopupWindow sizes the drop-down to a
     * quarter of it.
     */
    private int screenWidth;
    /**
     * Construct types passed by the caller. When this is null or empty, no contract page is built
     * and the type drop-down is never offered.
     */
    private List<MyOrderDetailBean.DataEntity.ConstructType> constructTypes;
    private String contractTypeCode;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("合同详情", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The adapter is created over the still-empty fragments list, so pages appear only once
        // loadData adds fragments and notifies it.
        pagerAdapter = new FragmentMealVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The starting state is page 0 with the first underline highlighted. The listeners are
        // attached after this, so this initial check does not run onCheckedChanged.
        materialGroup.check(R.id.select_material_rb1);
        viewPager.setCurrentItem(0);
        firstLine.setBackgroundResource(R.color.color1);
        secondLine.setBackgroundResource(R.color.white);
        materialGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
        // The extra must be a serializable List; the ConstructType element type is not checked by
        // this cast.
        constructTypes = (List<MyOrderDetailBean.DataEntity.ConstructType>) getIntent().getSerializableExtra("constructTypeList");
        contractTypeCode = getIntent().getStringExtra("constractTypeCode");
    }

    @Override
    public void loadData() {
        super.loadData();
        // A contract page is added only when there is at least one construct type, and it uses the
        // first type's contract code. For example, types [A, B] give pages [contract(A), site],
        // while null or empty gives just [site] at index 0.
        if (constructTypes != null && !constructTypes.isEmpty()) {
            ContractInformationFragment pictureFragment = new ContractInformationFragment_();
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            bundle.putString("constractTypeCode", constructTypes.get(0).getContractCode());
            pictureFragment.setArguments(bundle);
            fragments.add(pictureFragment);
        }

        // The site page is always added last and needs only the order number.
        SiteInformationFragment siteInformationFragment = new SiteInformationFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        siteInformationFragment.setArguments(bundle);
        fragments.add(siteInformationFragment);

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Each button highlights its own underline, clears the other and moves the pager; ids other
     * than the two buttons are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.select_material_rb1:
                firstLine.setBackgroundResource(R.color.color1);
                secondLine.setBackgroundResource(R.color.white);
                viewPager.setCurrentItem(0);
                break;
            case R.id.select_material_rb2:
                firstLine.setBackgroundResource(R.color.white);
                secondLine.setBackgroundResource(R.color.color1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Bound as the first button's click handler. The drop-down opens only when there are at least
     * two construct types, since with one there is nothing to choose.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_material_rb1:
                if (constructTypes != null && constructTypes.size() > 1) {
                    showPopupWindow(material1Button);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the radio buttons in step with swipes. The onCheckedChanged that follows then asks for
     * the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                materialGroup.check(R.id.select_material_rb1);
                break;
            case 1:
                materialGroup.check(R.id.select_material_rb2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // A page view is recorded on every pause, with serverTime coming from the base class.
        AppHelper.recordPageView(1045, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    /**
     * Builds a drop-down list of the construct types, anchored below the given view and a quarter
     * of the screen wide, for example 270 px on a 1080 px display.
     */
    public void showPopupWindow(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.popu_listview2, null);
        ListView listView = (ListView) contentView.findViewById(R.id.popu_menu_list);
        ConstructTypeAdapter simpleAdapter = new ConstructTypeAdapter(this, constructTypes);
        listView.setAdapter(simpleAdapter);
        // The final true makes the window focusable, so it takes touches and key presses while
        // open.
        final PopupWindow popupWindow = new PopupWindow(contentView, screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));// 要为popWindow设置一个背景才有效
        popupWindow.showAsDropDown(view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // On a choice the window is closed and both pages are rebuilt from scratch: first
                // the contract page for the picked position's contract code, then the site page.
                // This keeps the same two-page order as loadData.
                popupWindow.dismiss();
                fragments.clear();
                ContractInformationFragment pictureFragment = new ContractInformationFragment_();
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                bundle.putString("constractTypeCode", constructTypes.get(position).getContractCode());
                pictureFragment.setArguments(bundle);
                fragments.add(pictureFragment);

                SiteInformationFragment siteInformationFragment = new SiteInformationFragment_();
                Bundle bundle2 = new Bundle();
                bundle2.putString("orderNo", orderNo);
                siteInformationFragment.setArguments(bundle2);
                fragments.add(siteInformationFragment);

                pagerAdapter.notifyDataSetChanged();
            }
        });
    }
}
