/*
 * Fetches an order's design scheme from the server and shows it as tabs of image pages, one per
 * non-empty category: measurement plans, design CAD and effect images. Three parallel lists are
 * kept in the same order: indicators supplies tab titles and flags, fragments holds the pages, and
 * pageTypes records each page's category as 0, 1 or 2. The 3D button is shown or hidden from the
 * current page's type and whether that category has a 3D link, and a click opens the link in a web
 * view. With no data object, or with all three lists empty, a no-data panel replaces the content.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.DesignSchemeAdapter;
import com.peltania.peltania.bean.ConstructionDocumentsPBean;
import com.peltania.peltania.bean.DesignSchemeBean;
import com.peltania.peltania.bean.DesignSchemeIndicatorsBean;
import com.peltania.peltania.fragment.DesignSchemeFragment_;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.StringUtils;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DesignSchemeActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    ViewPager viewPager;
    TextView design3dButton;
    TitleBarView titleBar;
    TextView noDataText;
    LinearLayout noDataLayout;
    ImageView noDataImage;
    LinearLayout contentLayout;
    FrameLayout contentFrame;
    RelativeLayout design3dLayout;
    TabLayout tabLayout;
    BaseApp app;
    private DesignSchemeAdapter schemeAdapter;
    private String orderNo;
    /**
     * 3D links for the CAD and effect categories; each stays null unless the response gives a
     * non-empty value.
     */
    private String designCadUrl, sceneImageUrl;
    /**
     * Tab titles and flags read by the adapter; index i matches fragments and pageTypes.
     */
    private List<DesignSchemeIndicatorsBean> indicators = new ArrayList<DesignSchemeIndicatorsBean>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Category of each page by index: 0 for plans, 1 for design CAD, 2 for effect images. It is
     * used to pick which 3D link applies.
     */
    List<Integer> pageTypes = new ArrayList<Integer>();

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("设计方案", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        noDataImage.setImageResource(R.mipmap.no_design);
        noDataText.setText("暂无设计方案");
        // The adapter gets the still-empty lists, so pages and tabs appear only when onSuccess
        // fills them and notifies it.
        schemeAdapter = new DesignSchemeAdapter(getSupportFragmentManager(), fragments, indicators);
        viewPager.setAdapter(schemeAdapter);
        // tabLayout takes its tabs from the pager, so the tab titles come from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on each scroll callback, where position is the page at the left edge. For
                // example, pageTypes [1, 2] with only sceneImageUrl set hides the 3D button on
                // page 0 and shows it on page 1.
                switch (pageTypes.get(position)) {
                    case 0:
                        design3dLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (!StringUtils.isEmpty(designCadUrl)) {
                            design3dLayout.setVisibility(View.VISIBLE);
                        } else {
                            design3dLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (!StringUtils.isEmpty(sceneImageUrl)) {
                            design3dLayout.setVisibility(View.VISIBLE);
                        } else {
                            design3dLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The request body is the order number, the user id and a fixed 20, serialised to JSON;
        // the session id goes in the query string.
        String json = JSON.toJSONString(new ConstructionDocumentsPBean(orderNo, app.userId, 20));
        // The loading dialog is shown before the call and dismissed both in handleResult and in
        // onFailure.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://www.decor-app.example/api/m/user/scan/designProject?sid=" + app.sessionId).content(json).build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String result) {
                super.handleResult(result);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String json) {
                DesignSchemeBean designScheme = JSONObject.parseObject(json, DesignSchemeBean.class);
                // A missing data object shows the no-data panel and hides the content and the 3D
                // button.
                if (designScheme.getData() == null) {
                    contentFrame.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    design3dLayout.setVisibility(View.GONE);
                } else if (designScheme.getData() != null) {
                    List<DesignSchemeBean.DataEntity.ImgUrlListEntity> planUrlList = designScheme.getData().getPlanUrlList();
                    List<DesignSchemeBean.DataEntity.ImgUrlListEntity> designCADList = designScheme.getData().getDesignCADList();
                    List<DesignSchemeBean.DataEntity.ImgUrlListEntity> effectImgList = designScheme.getData().getEffectImgList();
                    // Content is shown when at least one of the three lists is non-empty.
                    // Otherwise the no-data panel is used, as for a missing data object.
                    if ((planUrlList != null && planUrlList.size() > 0) || (designCADList != null && designCADList.size() > 0) || (effectImgList != null && effectImgList.size() > 0)) {
                        contentFrame.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        // The 3D button starts visible here; onPageScrolled later sets it from the
                        // current page's type.
                        design3dLayout.setVisibility(View.VISIBLE);
                        // Links are copied only when non-empty, so an empty value leaves the field
                        // as it was.
                        if (!StringUtils.isEmpty(designScheme.getData().getDesignCADKjlUrl())) {
                            designCadUrl = designScheme.getData().getDesignCADKjlUrl();
                        }
                        if (!StringUtils.isEmpty(designScheme.getData().getSceneImgKjlUrl())) {
                            sceneImageUrl = designScheme.getData().getSceneImgKjlUrl();
                        }
                        // Categories are appended in a fixed order (plans, CAD, effect), and each
                        // adds one indicator and one page type. The flags 3, 1 and 2 go to the
                        // fragments, while pageTypes uses 0, 1 and 2.
                        if (designScheme.getData().getPlanUrlList() != null && designScheme.getData().getPlanUrlList().size() > 0) {
                            DesignSchemeIndicatorsBean bean = new DesignSchemeIndicatorsBean();
                            bean.setTitle("测量图纸");
                            bean.setFlag(3);
                            indicators.add(bean);
                            pageTypes.add(0);
                        }
                        if (designScheme.getData().getDesignCADList() != null && designScheme.getData().getDesignCADList().size() > 0) {
                            DesignSchemeIndicatorsBean bean = new DesignSchemeIndicatorsBean();
                            bean.setTitle("设计图纸");
                            bean.setFlag(1);
                            pageTypes.add(1);
                            indicators.add(bean);
                        }
                        if (designScheme.getData().getEffectImgList() != null && designScheme.getData().getEffectImgList().size() > 0) {
                            DesignSchemeIndicatorsBean bean = new DesignSchemeIndicatorsBean();
                            bean.setTitle("效果图纸");
                            bean.setFlag(2);
                            indicators.add(bean);
                            pageTypes.add(2);
                        }
                        // One fragment is built per indicator, each given the whole data object
                        // plus its tab title and flag. For example, when only the CAD and effect
                        // lists are present, this builds two pages with flags 1 and 2.
                        for (int i = 0; i < indicators.size(); i++) {
                            Bundle bundle = new Bundle();
                            DesignSchemeFragment_ schemeFragment = new DesignSchemeFragment_();
                            bundle.putSerializable("designSchemeBean", designScheme.getData());
                            bundle.putString("name", indicators.get(i).getTitle());
                            bundle.putInt("flag", indicators.get(i).getFlag());
                            schemeFragment.setArguments(bundle);
                            fragments.add(schemeFragment);
                        }
                        // The adapter is notified only after all three lists are filled, then the
                        // first page is shown.
                        schemeAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(0);
                    } else {
                        contentFrame.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        design3dLayout.setVisibility(View.GONE);
                    }
                } else {
                    contentFrame.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    design3dLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Handles the back button and the 3D button, switching on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fit_up_back:
                onBackPressed();
                break;
            case R.id.design_3d_linear:
                // A plans page has no 3D link, so only a message is shown.
                if (pageTypes.get(viewPager.getCurrentItem()) == 0) {
                    Toast.makeText(this, "暂时没有3D效果图", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(this, WebViewActivity_.class);
                    intent.putExtra("title", "示例家居平台");
                    // For CAD and effect pages the matching link is required. When it is empty, a
                    // message is shown and the method returns before startActivity. When present,
                    // a button hit is recorded and the link becomes the url extra.
                    switch (pageTypes.get(viewPager.getCurrentItem())) {
                        case 0:
                            break;
                        case 1:
                            if (!StringUtils.isEmpty(designCadUrl)) {
                                AppHelper.recordButtonHit(2046, 1041);
                                intent.putExtra("url", designCadUrl);
                            } else {
                                Toast.makeText(this, "暂时没有3D效果图", Toast.LENGTH_LONG).show();
                                return;
                            }
                            break;
                        case 2:
                            if (!StringUtils.isEmpty(sceneImageUrl)) {
                                AppHelper.recordButtonHit(2047, 1041);
                                intent.putExtra("url", sceneImageUrl);
                            } else {
                                Toast.makeText(this, "暂时没有3D效果图", Toast.LENGTH_LONG).show();
                                return;
                            }
                            break;
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A page view is recorded on every pause, with serverTime coming from the base class.
        AppHelper.recordPageView(1041, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
