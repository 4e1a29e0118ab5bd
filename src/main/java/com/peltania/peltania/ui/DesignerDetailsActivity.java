/*
 * Shows one designer's profile and list of works for the designerId passed in the starting Intent.
 * initData reads the id. loadData posts it as JSON to the designer-info endpoint and fills the
 * header views. Only after that profile arrives does loadStyleList fetch the works into the works
 * list that backs worksAdapter. Tapping a work opens a web page for it, the title-bar button goes
 * back, and onPause records a page view.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.DesignerStyleAdapter;
import com.peltania.peltania.bean.DesignerDetailBean;
import com.peltania.peltania.bean.DesignerDetailPBean;
import com.peltania.peltania.bean.DesignerStyleBean;
import com.peltania.peltania.bean.DesignerStylePBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.StringUtils;
import com.peltania.peltania.view.MyListView;
import com.peltania.peltania.view.TitleBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DesignerDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    MyListView worksListView;
    LinearLayout noDataLayout;
    TextView nameText;
    LinearLayout dataLayout;
    TextView signatureText;
    TextView levelText;
    TextView spaceText;
    TextView styleText;
    TextView noDataText;
    ImageView noDataImage;
    ImageView headImage;
    BaseApp app;
    private DesignerStyleAdapter worksAdapter;
    /**
     * Backing list held by worksAdapter; loadStyleList refills it in place with clear and addAll,
     * so the adapter keeps seeing the same instance.
     */
    private List<DesignerStyleBean.DataEntity>works = new ArrayList<>();
    /**
     * Stays 0 when the Intent carries no designerId extra.
     */
    private int designerId;
    private DisplayImageOptions imageOptions;

    @Override
    public void initViews() {
        super.initViews();

        titleBar.setTitleWithIconsAlt("设计师详情", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // Used for the header image load: memory and disk caching, the default icon while loading,
        // for an empty URI and on failure, and rounded corners of radius 100 pixels.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default).displayer(new RoundedBitmapDisplayer(100))
                .build();
        // The adapter is built over the still-empty works list, so rows appear only after a later
        // notifyDataSetChanged.
        worksAdapter = new DesignerStyleAdapter(this, works);
        worksListView.setAdapter(worksAdapter);
        worksListView.setOnItemClickListener(this);

        // The empty state is filled in once here; the network callbacks below only toggle its
        // visibility.
        noDataImage.setImageResource(R.mipmap.img_no_data);
        noDataText.setText("暂无数据");
    }


    @Override
    public void initData() {
        super.initData();

        // Runs from init_ in the subclass before the layout is set, so the id is ready by the time
        // loadData sends it.
        designerId = getIntent().getIntExtra("designerId", 0);
    }

    @Override
    public void loadData() {
        super.loadData();

        // The request body is the designer id plus a fixed 20, serialised with fastjson.
        String content = JSON.toJSONString(new DesignerDetailPBean(designerId,20));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("http://www.homedesign.example/api/designerStyle/designerInfo")
                .content(content)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onResponse(Object result) {
                        // Switches to the empty state before handing the result to the parent
                        // callback, so the empty state is what remains unless a later step reveals
                        // the data layout.
                        dataLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                        super.onResponse(result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // A null bean or a missing data object both leave the page in the empty
                        // state; otherwise the header views are filled.
                        DesignerDetailBean bean = JSONObject.parseObject(result, DesignerDetailBean.class);
                        if (bean == null) {
                            dataLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (bean.getData() == null) {
                            dataLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            dataLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(bean.getData().getHeadUrl(), headImage, imageOptions);
                            nameText.setText(bean.getData().getDesignerName());
                            // An empty optional field leaves its view as the layout has it; a
                            // non-empty one gets a label prefix, e.g. a grade name X is shown as
                            // 等级：X.
                            if (!StringUtils.isEmpty(bean.getData().getDesignerGradeName())) {
                                levelText.setText("等级：" + bean.getData().getDesignerGradeName());
                            }
                            if (!StringUtils.isEmpty(bean.getData().getDescription())) {
                                signatureText.setText(bean.getData().getDescription());
                            }
                            if (!StringUtils.isEmpty(bean.getData().getTypeListStr())) {
                                spaceText.setText("擅长空间：" + bean.getData().getTypeListStr());
                            }
                            if (!StringUtils.isEmpty(bean.getData().getStyleListStr())) {
                                styleText.setText("擅长风格：" + bean.getData().getStyleListStr());
                            }

                            // Works are requested only after a profile with data has arrived, so
                            // an empty or failed profile never triggers the second request.
                            loadStyleList();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A failed request closes the dialog and shows the empty state before the
                        // parent callback's own failure handling.
                        loadingDialog.dismiss();
                        dataLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);

                        super.onFailure(call, response, e);
                    }
                });
    }

    /**
     * Posts fixed values 20, 1 and 100 with the designer id and loads the works under the header.
     * It shows the same loadingDialog that loadData uses.
     */
    public void loadStyleList() {
        String content = JSON.toJSONString(new DesignerStylePBean(20, 1, 100, designerId));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("http://www.homedesign.example/api/designerStyle/designerDesignerStyleList")
                .content(content)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        DesignerStyleBean bean = JSONObject.parseObject(result, DesignerStyleBean.class);
                        if (bean != null && bean.getData() != null) {
                            // An empty result keeps the works from any earlier load instead of
                            // clearing them, and the adapter is refreshed only when there is
                            // something to show.
                            if (bean.getData().size() > 0) {
                                works.clear();
                                works.addAll(bean.getData());
                            }
                            if (works.size() > 0) {
                                worksAdapter.notifyDataSetChanged();
                            }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes works directly, and the chosen work's id is appended to the detail page
        // URL, e.g. id 7 gives works_detail.html?id=7.
        Intent intent = new Intent(this, WebViewActivity_.class);
        intent.putExtra("title", "作品详情");
        intent.putExtra("url", "http://www.homedesign.example/static/wap/detail/works_detail.html?id=" + works.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the view on every pause, not only the first, passing serverTime from the base
        // class.
        AppHelper.recordPageView(1004, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
