/*
 * Shows the picture grid for one order's design plan and switches between design (CAD) pictures
 * and effect (scene) pictures. initData reads the order number from the intent. initViews styles
 * the title bar, the empty page and the first tab, and hooks the grid to its adapter. loadData
 * posts the order to the server and rebuilds the grid from the list chosen by selectedTab. The
 * tabs and the pull-to-refresh gesture both call loadData again, while grid taps and the 3D button
 * pass the current pictures or 3D link to other screens.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.DesignImageAdapter;
import com.peltania.peltania.bean.OrderDesignPicGridBean;
import com.peltania.peltania.bean.OrderPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDesignPicActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.TitleBarListener {

    BaseApp baseApp;

    TitleBarView titleBar;

    GridView picGrid;

    TextView designTab;

    TextView effectTab;

    LinearLayout design3dLayout;

    LinearLayout sceneLayout;

    PtrClassicFrameLayout refreshContainer;

    //空页面
    LinearLayout noDataLayout;

    ImageView noDataImage;

    TextView noDataText;

    /**
     * allPics is the list given to the adapter and to the picture viewer; loadData clears and
     * refills this same object instead of replacing it, so the adapter's reference stays valid and
     * notifyDataSetChanged is enough to redraw.
     */
    private List<String> allPics = new ArrayList<String>();
    /**
     * cadPics and scenePics hold the last loaded design and scene lists; each load fills only the
     * one matching selectedTab and leaves the other empty.
     */
    private List<String> cadPics = new ArrayList<String>();
    private List<String> scenePics = new ArrayList<String>();
    private DesignImageAdapter picAdapter;
    private String orderNo;
    /**
     * Both 3D links stay null until a response supplies them and are only overwritten by non-empty
     * values, so a link received earlier survives a later response that lacks it.
     */
    private String designCadKjlUrl; //CAD3d
    private String sceneImgKjlUrl; //场景3d

    /**
     * 1 selects the design tab and 2 the effect tab; it starts at 1 to match the styling applied
     * in initViews, and both loadData and the 3D button branch on it.
     */
    private int selectedTab = 1;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("设计方案", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        noDataImage.setImageResource(R.mipmap.no_design);
        noDataText.setText("暂无设计方案");
        // The scene area stays hidden until a response contains at least one scene picture.
        sceneLayout.setVisibility(View.GONE);
        designTab.setTextColor(getResources().getColor(R.color.color1));
        designTab.setBackgroundResource(R.drawable.corner_rectangle_kuang6);
        picAdapter = new DesignImageAdapter(this, allPics);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);
        design3dLayout.setVisibility(View.GONE);
        // Pulling down the container re-runs the full load for whichever tab is selected.
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });
        // The dialog is shown once here; the failure and handleResult paths of loadData cancel it.
        loadingDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // orderNo is null if the starting intent has no "orderNo" extra, and it is sent unchanged
        // in every request.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The body is the user id, the order number and the fixed value 20 serialised to JSON; the
        // session id travels in the query string.
        String jsonString = JSON.toJSONString(new OrderPBean(baseApp.userId, orderNo, 20));
        OkHttpUtils.postString().url("https://www.decor-platform.example/api/m/user/scan/img?sid="+baseApp.sessionId)
                .content(jsonString).build().execute(new JsonResultCallback(){

            @Override
            public void onSuccess(String response) {
                OrderDesignPicGridBean bean = JSONObject.parseObject(response, OrderDesignPicGridBean.class);
                // With no data object the picture lists keep their previous contents and the grid
                // only redraws.
                if(bean.getData()==null) {
                    picAdapter.notifyDataSetChanged();
                }else{
                    if(null!=bean.getData().getScenelImgUrlList()&&bean.getData().getScenelImgUrlList().size()>0)
                        sceneLayout.setVisibility(View.VISIBLE);
                    if (null!=bean.getData().getDesignCADKjlUrl()&&
                            !"".equals(bean.getData().getDesignCADKjlUrl()))
                        designCadKjlUrl = bean.getData().getDesignCADKjlUrl();
                    if (null!=bean.getData().getSceneImgKjlUrl()&&
                            !"".equals(bean.getData().getSceneImgKjlUrl()))
                        sceneImgKjlUrl = bean.getData().getSceneImgKjlUrl();
                    // The lists are cleared and the 3D area is hidden before the switch, so a tab
                    // whose list or link is missing ends up empty and without the 3D area. For
                    // example, switching to tab 2 when the response has 5 design pictures but no
                    // scene list leaves allPics empty and shows the empty page.
                    cadPics.clear();
                    scenePics.clear();
                    allPics.clear();
                    design3dLayout.setVisibility(View.GONE);
                    switch (selectedTab){
                        case 1://设计方案
                            if(null != bean.getData().getDesignCADUrlList()) {
                                cadPics.addAll(bean.getData().getDesignCADUrlList());
                                allPics.addAll(cadPics);
                            }
                            if(null!=designCadKjlUrl)
                                design3dLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2://效果图
                            if(null != bean.getData().getScenelImgUrlList()) {
                                scenePics.addAll(bean.getData().getScenelImgUrlList());
                                allPics.addAll(scenePics);
                            }
                            if(null!=sceneImgKjlUrl)
                                design3dLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Visibility follows the count for the chosen tab only: 0 pictures hides the
                    // refresh container and shows the empty page, while 1 or more does the
                    // reverse.
                    if(allPics.size()>0)
                    {
                        refreshContainer.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    }else {
                        refreshContainer.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    picAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // On failure the dialog is cancelled, the refresh indicator is stopped and the
                // empty page replaces the grid before the base callback runs.
                loadingDialog.cancel();
                refreshContainer.refreshComplete();
                refreshContainer.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                super.onFailure(call, response, e);
            }
            @Override
            public void handleResult(String response) {
                // This path resets the screen in the same way as onFailure: it cancels the dialog,
                // ends the refresh and shows the empty page before delegating.
                loadingDialog.cancel();
                refreshContainer.refreshComplete();
                refreshContainer.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                super.handleResult(response);
            }
        });
    }

    /**
     * Each tab click restyles both tabs so that exactly one is highlighted, records the hit,
     * stores the tab number and reloads from the server.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.design_pic_design:
                AppHelper.recordButtonHit(2042, 1041);
                designTab.setTextColor(getResources().getColor(R.color.color1));
                designTab.setBackgroundResource(R.drawable.corner_rectangle_kuang6);
                effectTab.setTextColor(getResources().getColor(R.color.color6));
                effectTab.setBackgroundResource(0);
                selectedTab = 1;
                loadData();
                break;
            case R.id.design_pic_effect:
                AppHelper.recordButtonHit(2042, 1041);
                effectTab.setTextColor(getResources().getColor(R.color.color1));
                effectTab.setBackgroundResource(R.drawable.corner_rectangle_kuang6);
                designTab.setTextColor(getResources().getColor(R.color.color6));
                designTab.setBackgroundResource(0);
                selectedTab = 2;
                loadData();
                break;
            case R.id.design_3d_btn:
                // The web page receives the 3D link for the current tab, which is null if no
                // response has supplied it yet.
                Intent intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("title","示例家居平台");
                switch (selectedTab){
                    case 1:
                        AppHelper.recordButtonHit(2046, 1041);
                        intent.putExtra("url", designCadKjlUrl);
                        break;
                    case 2:
                        AppHelper.recordButtonHit(2047, 1041);
                        intent.putExtra("url", sceneImgKjlUrl);
                        break;
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The viewer receives the whole current list plus the tapped position; the cast succeeds
        // because allPics is created as an ArrayList.
        Intent intent = new Intent(this, OrderLookLogPicActivity_.class);
        intent.putStringArrayListExtra("urlList", (ArrayList)allPics);
        intent.putExtra("index", position);
        intent.putExtra("flag", "design");
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with serverTime from the base activity each time the screen pauses.
        AppHelper.recordPageView(1041, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
