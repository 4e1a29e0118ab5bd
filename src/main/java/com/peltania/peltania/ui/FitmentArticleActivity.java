/*
 * Shows articles in tabbed pages, one page per title of the chosen stage (before, during and after
 * decoration), and lets the user switch stage from a drop-down menu. initData reads the stage
 * index and status id from the intent. initViews labels the check box and gives the shared
 * fragments and titleList lists to one pager adapter. loadData then fetches the stage list over
 * HTTP and fills those lists for the start stage. Picking a menu item rebuilds both lists from the
 * cached tabBeans for that stage, and each change to them is followed by notifyDataSetChanged.
 */
package com.peltania.peltania.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.FitmentArticlePagerAdapter;
import com.peltania.peltania.bean.FitmentArticleTabBean;
import com.peltania.peltania.fragment.FitmentArticleFragment_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FitmentArticleActivity extends BaseActivity {

    /**
     * Bound from the layout in onViewChanged after setContentView, and null before that.
     */
    CheckBox titleCheckBox;
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * 分类按钮索引——装修前0,中1,后2
     */
    private int tabIndex;
    /**
     * Status id from the intent, default 0; passed as a long to each fragment built for the start
     * stage, while menu switches take the status id from the stage data instead.
     */
    private int statusId;
    private FitmentArticlePagerAdapter pagerAdapter;
    /**
     * Fixed menu labels, one per stage; a label's position in this list is also the index used
     * into tabBeans when it is picked.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Last stage list from the server, kept so the menu can switch stage without a new request; it
     * is empty until loadData succeeds.
     */
    private List<FitmentArticleTabBean.DataEntity> tabBeans = new ArrayList<>();
    /**
     * Titles of the shown stage, given to the pager adapter, so it is changed together with
     * fragments.
     */
    private List<FitmentArticleTabBean.DataEntity.TitleListEntity> titleList = new ArrayList<>();
    /**
     * One fragment per entry in titleList, in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    BaseApp app;

    public FitmentArticleActivity() {
    }

    @Override
    public void initViews() {
        super.initViews();
        tabTitles.add("装修前");
        tabTitles.add("装修中");
        tabTitles.add("装修后");
        // tabIndex is already set here because initData runs from init_ before onCreate; an intent
        // index outside 0..2 throws IndexOutOfBoundsException on this line.
        titleCheckBox.setText(tabTitles.get(tabIndex));
        pagerAdapter = new FitmentArticlePagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewPager.setAdapter(pagerAdapter);
        // Tabs take their labels from the adapter, so they follow each notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        // Default 0 picks the first stage when the caller passes no index.
        tabIndex = getIntent().getIntExtra("index", 0);
        statusId=getIntent().getIntExtra("statusId",0);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Asynchronous GET: the callback runs later, so the pager stays blank until the response
        // arrives.
        OkHttpUtils
                .get()
                .url("http://www.decor-portal.example/api/m/content/article/title/20")
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        // A null or empty body is ignored and the page stays as it was.
                        if (null != result && !"".equals(result)) {
                            try {
                                JSONObject resultObj = new JSONObject(result);
                                int code = resultObj.getInt("code");
                                // Only code 10000 is handled; any other code leaves the lists
                                // untouched.
                                if (code == 10000) {
                                    // The body is parsed twice, with org.json to read the code and
                                    // with fastjson to map the whole body onto the bean.
                                    FitmentArticleTabBean fitmentArticleTabBean = com.alibaba.fastjson.JSONObject.parseObject(result, FitmentArticleTabBean.class);
                                    if(null!=fitmentArticleTabBean.getData()){
                                        tabBeans.clear();
                                        tabBeans.addAll(fitmentArticleTabBean.getData());
                                        // Example: with 2 stages returned and tabIndex 2 there is
                                        // no stage to show, so the pager is refreshed with its
                                        // current lists and the method returns.
                                        if(tabBeans.size()<=tabIndex){
                                            pagerAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                        // A stage with no titles leaves titleList and fragments as
                                        // they were before the response.
                                        if(tabBeans.size()>0 && tabBeans.get(tabIndex).getTitleList().size()>0){
                                            titleList.clear();
                                            titleList.addAll(tabBeans.get(tabIndex).getTitleList());
                                            // Each fragment gets the intent's statusId and its own
                                            // title's sortStatus as long arguments.
                                            for (int i=0;i<titleList.size();i++){
                                                Bundle bundle=new Bundle();
                                                bundle.putLong("statusId", statusId);
                                                bundle.putLong("sortStatus", titleList.get(i).getSortStatus());
                                                FitmentArticleFragment_ fragment=new FitmentArticleFragment_();
                                                fragment.setArguments(bundle);
                                                fragments.add(fragment);
                                            }
                                        }
                                        pagerAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged and the page stays empty.
                                e.printStackTrace();
                            }
                        }
                    }

                    // Left empty; responses reach handleResult through onResponse.
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The cast expects the callback to deliver the body as a String; any other
                        // type throws ClassCastException.
                        handleResult((String) response);
                    }
                });
    }

    /**
     * Click target for the back button and the stage check box, both wired in
     * FitmentArticleActivity_; other ids fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fit_up_back:
                onBackPressed();
                break;
            case R.id.fit_up_check:
                showTitleMenu(view);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page view with a fixed code and the inherited serverTime.
        AppHelper.recordPageView(1036,serverTime);
    }

    /**
     * 显示标题菜单
     *
     * @param checkBox 下拉框
     */
    public void showTitleMenu(final View checkBox) {
        //创建列表
        View Menuview = getLayoutInflater().inflate(R.layout.sift_list_menu, null);
        //获取ListView
        ListView listView = (ListView) Menuview.findViewById(R.id.sift_list);
        //设置Adapter
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_menu, tabTitles));
        //创建window强制悬浮到最顶部
        final PopupWindow popupWindow = new PopupWindow(Menuview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Every touch inside the popup unchecks the box; returning false lets the touch still
        // reach the list so item clicks work.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //设置CheckBox为未选中状态
                titleCheckBox.setChecked(false);
                return false;
            }
        });
        //点击空白取消
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Anchored under the check box and pulled up by 10 dp.
        popupWindow.showAsDropDown(checkBox, 0, AppUtils.dpToPx(this, -10));
        //添加视图变暗变化
        AppUtils.setBackgroundAlpha(this, 0.5f);
        // Dismissal, by an item pick or a touch outside, restores full background alpha and
        // unchecks the box, undoing the dimming above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleCheckBox.setChecked(false);
                AppUtils.setBackgroundAlpha(FitmentArticleActivity.this, 1.0f);
            }
        });
        popupWindow.showAsDropDown(checkBox);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reports the click with fixed codes before switching stage.
                AppHelper.recordButtonHit(2015,1036);
                titleCheckBox.setText(tabTitles.get(position));
                popupWindow.dismiss();
                titleCheckBox.setChecked(false);
                // Old fragments are dropped and the pager's child views removed before the lists
                // are refilled, so no page of the previous stage stays on screen.
                fragments.clear();
                viewPager.removeAllViews();
                viewPager.removeAllViewsInLayout();
                // With no data yet, or a picked stage missing from the server list, titleList is
                // emptied as well, so the pager shows no pages.
                if(tabBeans.size()<=0){
                    titleList.clear();
                    pagerAdapter.notifyDataSetChanged();
                }else if(tabBeans.size()<=position){
                    titleList.clear();
                    pagerAdapter.notifyDataSetChanged();
                }else{
                    if(tabBeans.get(position).getTitleList().size()>0){
                        titleList.clear();
                        titleList.addAll(tabBeans.get(position).getTitleList());
                        for (int i=0;i<titleList.size();i++){
                            Bundle bundle=new Bundle();
                            // Unlike loadData, the status id here comes from the picked stage's
                            // data rather than from the intent.
                            bundle.putLong("statusId", tabBeans.get(position).getStatusId());
                            bundle.putLong("sortStatus", titleList.get(i).getSortStatus());
                            FitmentArticleFragment_ fragment=new FitmentArticleFragment_();
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // Returns to the first page of the new stage.
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }
}
