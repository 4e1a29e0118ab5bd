/*
 * Lists the construction documents of one order as tabs. initData reads the order number from the
 * intent. loadData then posts it with the user id to the server. Each returned entry becomes a
 * HistoricalDocumentsFragment_ page whose arguments carry that entry's change list, its name and
 * the order number. The fragments and documentList are shared with the pager adapter, which the
 * tab layout mirrors, and a null or empty data list swaps the content area for the no-data layout.
 */
package com.peltania.peltania.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.ConstructionDocumentPagerAdapter;
import com.peltania.peltania.bean.ConstructionDocumentsBean;
import com.peltania.peltania.bean.ConstructionDocumentsPBean;
import com.peltania.peltania.fragment.HistoricalDocumentsFragment_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConstructionDocumentsActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    BaseApp app;
    TitleBarView titleBar;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout contentLayout;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    TextView noDataText;

    private ConstructionDocumentPagerAdapter pagerAdapter;

    /**
     * Read from the "orderNo" intent extra in initData; it is null when that extra is absent and
     * is then sent and passed to each fragment as null.
     */
    private String orderNo;

    /**
     * Kept in step with fragments: index i in both lists describes the same tab.
     */
    private List<ConstructionDocumentsBean.DataEntity> documentList = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("施工单据", R.mipmap.back, 0);

        titleBar.setTitleBarListener(this);

        noDataImage.setImageResource(R.mipmap.no_article);
        noDataText.setText("暂无单据");

        // The adapter holds both lists, so tabs appear by adding to them and then calling
        // notifyDataSetChanged.
        pagerAdapter = new ConstructionDocumentPagerAdapter(
                getSupportFragmentManager(), fragments, documentList);
        viewPager.setAdapter(pagerAdapter);
        // One tab per pager page, so no tabs show until fragments are added.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onClick(View view) {
        // Only the back view is handled; any other routed id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.fit_up_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Runs before BaseActivity.onCreate, when the intent is already available.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        String jsonStr = JSONObject.toJSONString(
                new ConstructionDocumentsPBean(orderNo, app.userId, 20));
        loadingDialog.show();
        OkHttpUtils.postString().url("http://app.example/api/orderEngineerChange/findAllBills?sid=" + app.sessionId).
                content(jsonStr).build().execute(new JsonResultCallback() {
            // Dismisses the progress dialog after the response has gone through the parent's
            // handling.
            @Override
            public void handleResult(String result) {
                super.handleResult(result);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                ConstructionDocumentsBean responseBean = JSONObject.parseObject(
                        result, ConstructionDocumentsBean.class);
                // A missing data list shows the no-data layout, and a present but empty list does
                // the same in the else branch below.
                if (responseBean.getData() == null) {
                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (responseBean.getData().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    documentList.addAll(responseBean.getData());
                    int length = documentList.size();
                    // Builds one fragment per entry; for example, three entries give three tabs in
                    // server order.
                    for (int i = 0; i < length; i++) {
                        Bundle bundle = new Bundle();
                        HistoricalDocumentsFragment_ fragment = new HistoricalDocumentsFragment_();
                        bundle.putSerializable("historyBean", (Serializable) documentList.get(i).getOrderEngineerChangeDtoList());
                        bundle.putString("name", documentList.get(i).getChangeOrderPropertyName());
                        bundle.putString("orderNo", orderNo);
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // Selects the first tab once the new pages are registered.
                    viewPager.setCurrentItem(0);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // serverTime is still null if no background fetch has completed.
        AppHelper.recordPageView(1036, serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
