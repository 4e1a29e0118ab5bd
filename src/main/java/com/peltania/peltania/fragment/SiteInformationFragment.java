/*
 * Shows an order's schedule as tabs, one per month returned by the server. Each tab's page is a
 * LookProjectLimitFragment_ given that month's entry and the shared stage list. initData reads the
 * order number from the arguments, creates a progress dialog and links an empty pager to the tab
 * layout. initViews then requests the order's times. The response refills the titles and fragments
 * lists that the pager adapter holds, or shows the empty layout when there is no data or no month.
 */
package com.peltania.peltania.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.adapter.LookProjectLimitPagerAdapter;
import com.peltania.peltania.bean.LookProjectLimitBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SiteInformationFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    LinearLayout contentLayout;
    LinearLayout emptyLayout;
    private List<String> titles;//标题
    private List<Fragment> fragments;//内容页面
    private LookProjectLimitPagerAdapter pagerAdapter;
    private String orderNo;
    private Context context;
    BaseApp app;
    protected Dialog progressDialog;

    @Override
    public void initData() {
        super.initData();
        // The fragment must be created with arguments. The order number read here is appended to
        // the request path in fetchOrderTimes.
        orderNo = getArguments().getString("orderNo");
        context = getActivity();

        progressDialog = AppHelper.createProgressDialog(context);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The adapter holds the same two lists that onSuccess clears and refills.
        pagerAdapter = new LookProjectLimitPagerAdapter(getChildFragmentManager(), fragments, titles);
        // Swiping between pages is turned off, so pages change through the tabs. The offscreen
        // limit keeps one page on each side of the current one.
        viewPager.setScroll(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initViews() {
        super.initViews();

        fetchOrderTimes();
    }

    private void fetchOrderTimes() {
        // The dialog stays up until the request finishes and is dismissed in both onFailure and
        // handleResult.
        progressDialog.show();
        OkHttpUtils.get().url("http://www.app-server.example/api/orderTime/findListByOrderNo/" + orderNo).build().execute(new JsonResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Both lists are cleared first so that another load replaces the tabs instead of
                // appending to them.
                titles.clear();
                fragments.clear();
                LookProjectLimitBean bean = JSONObject.parseObject(response, LookProjectLimitBean.class);
                if (bean == null) {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else if (bean.getData() == null) {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < bean.getData().getMonthDataList().size(); i++) {
                        // Each title is the month number followed by 月; month 3 gives "3月".
                        titles.add(bean.getData().getMonthDataList().get(i).getMonth() + "月");
                    }

                    if (titles != null && titles.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Builds one page per title in the same order, so tab i pairs with month
                        // entry i. Every page gets its month entry and the full stage list, cast
                        // to Serializable, so these bean types must implement it.
                        for (int i = 0; i < titles.size(); i++) {
                            LookProjectLimitFragment_ fragment = new LookProjectLimitFragment_();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("rightStock", (Serializable) bean.getData().getMonthDataList().get(i));
                            bundle.putSerializable("leftStock", (Serializable) bean.getData().getStageList());
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }

                        // The fragments list is passed back to the adapter, and
                        // notifyDataSetChanged makes the pager and tabs rebuild from the new
                        // contents.
                        pagerAdapter.setFragments(fragments);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                progressDialog.dismiss();
                super.onFailure(call, response, e);
            }

            @Override
            public void handleResult(String response) {
                progressDialog.dismiss();
                super.handleResult(response);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                AppHelper.recordButtonHit(2050, 1045);
                break;
            case 1:
                AppHelper.recordButtonHit(2051, 1045);
                break;
            case 2:
                AppHelper.recordButtonHit(2052, 1045);
                break;
            case 3:
                AppHelper.recordButtonHit(2053, 1045);
                break;
            case 4:
                AppHelper.recordButtonHit(2054, 1045);
                break;
        }
    }
}
