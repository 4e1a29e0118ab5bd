/*
 * Shows a screen of images: a banner and four cards loaded from fixed addresses, plus three room
 * images whose addresses come from a list fetched from the server. initViews builds the image
 * options, sizes the views, starts the fixed loads and hooks pull-to-refresh to loadData. loadData
 * replaces dataList and shows its first three entries in the room views. onClick reads dataList by
 * the same indexes, so room taps only act once at least three entries have arrived, while the
 * reservation tap works at any time. The view fields are set by ExperienceZoneActivity_ before
 * this code uses them.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ExperienceZoneBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExperienceZoneActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    /**
     * Assigned only in ExperienceZoneActivity_.onViewChanged by layout id, so they are null until
     * the layout has been set.
     */
    TitleBarView titleBar;
    ImageView bannerImage;
    ImageView discussionImage;
    ImageView brandImage;
    ImageView craftImage;
    ImageView materialImage;

    ImageView room1Image;
    ImageView room2Image;
    ImageView room3Image;
    PtrClassicFrameLayout refreshLayout;

    BaseApp app;

    /**
     * Holds the entries of the last response whose data was non-null; indexes 0, 1 and 2 belong to
     * room1Image, room2Image and room3Image in both onSuccess and onClick.
     */
    private List<ExperienceZoneBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Built in initViews: each caches in memory and on disk and shows one local placeholder while
     * loading, for an empty address and on failure; cardOptions and roomOptions also round corners
     * by 5 dp.
     */
    private DisplayImageOptions bannerOptions;
    private DisplayImageOptions cardOptions;
    private DisplayImageOptions roomOptions;

    @Override
    public void initViews(){
        super.initViews();
        titleBar.setTitleWithIconsAlt("体验馆", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        bannerOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.experience_zone_banner) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.experience_zone_banner) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.experience_zone_banner)  //设置图片加载/解码过程中错误时候显示的图片
                .build();
        // cardOptions serves the four fixed cards and room1Image, while roomOptions serves only
        // room2Image and room3Image, so room1 shows the card placeholder rather than the room one.
        cardOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.experience_zone_two) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.experience_zone_two) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.experience_zone_two)  //设置图片加载/解码过程中错误时候显示的图片
                .displayer(new RoundedBitmapDisplayer(AppUtils.dpToPx(this, 5.0F)))
                .build();
        roomOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.experience_zone_three) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.experience_zone_three) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.experience_zone_three)  //设置图片加载/解码过程中错误时候显示的图片
                .displayer(new RoundedBitmapDisplayer(AppUtils.dpToPx(this, 5.0F)))
                .build();


        // Each call passes a ratio, a margin converted from dp to pixels and a last argument of 1
        // or 2; room2Image and room3Image share 0.8225…, 21 dp and 2, the other room and card
        // images share 0.3893…, 16 dp and 1, and the banner uses 0 and 1.
        AppUtils.setViewSizeByRatio(this, bannerImage, 0.35733333333333334,
                0, 1);
        AppUtils.setViewSizeByRatio(this, room1Image, 0.3893333333333333,
                AppUtils.dpToPx(this, 16.0F), 1);
        AppUtils.setViewSizeByRatio(this, room2Image, 0.8225352112676056,
                AppUtils.dpToPx(this, 21.0F), 2);
        AppUtils.setViewSizeByRatio(this, room3Image, 0.8225352112676056,
                AppUtils.dpToPx(this, 21.0F), 2);
        AppUtils.setViewSizeByRatio(this, brandImage, 0.3893333333333333,
                AppUtils.dpToPx(this, 16.0F), 1);
        AppUtils.setViewSizeByRatio(this, craftImage, 0.3893333333333333,
                AppUtils.dpToPx(this, 16.0F), 1);
        AppUtils.setViewSizeByRatio(this, materialImage, 0.3893333333333333,
                AppUtils.dpToPx(this, 16.0F), 1);
        AppUtils.setViewSizeByRatio(this, discussionImage, 0.3893333333333333,
                AppUtils.dpToPx(this, 16.0F), 1);

        // These five loads do not depend on the server list; the banner falls back to its own
        // placeholder and the four cards to the card placeholder.
        ImageLoader.getInstance().displayImage("http://cdn.app-images.example/experience_banner.png", bannerImage, bannerOptions);
        ImageLoader.getInstance().displayImage("http://cdn.app-images.example/experience_brand.png", brandImage, cardOptions);
        ImageLoader.getInstance().displayImage("http://cdn.app-images.example/experience_craft.png", craftImage, cardOptions);
        ImageLoader.getInstance().displayImage("http://cdn.app-images.example/experience_material.png", materialImage, cardOptions);
        ImageLoader.getInstance().displayImage("http://cdn.app-images.example/experience_discuss.png", discussionImage, cardOptions);

        // Pulling down calls loadData; the refresh indicator is stopped in the callback's
        // handleResult or onFailure, not here.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Within this class it is called only from the pull-to-refresh handler; the answer is
        // handled on the callback below.
        OkHttpUtils.get()
                .url("http://www.app-server.example/api/m/content/experience/list/20")
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String err) {
                        // Every answer and the failure path call refreshLayout.refreshComplete()
                        // before delegating.
                        refreshLayout.refreshComplete();
                        super.handleResult(err);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The payload is parsed into ExperienceZoneBean; when getData() is null,
                        // dataList and the room images keep their previous contents.
                        ExperienceZoneBean result = JSONObject.parseObject(data, ExperienceZoneBean.class);
                        if (result.getData() != null) {
                            dataList.clear();
                            dataList.addAll(result.getData());
                            // size() > 2 means at least three entries: with five, entries 0 to 2
                            // are shown and the rest stay only in dataList; with two, the list is
                            // replaced but the room images keep what they showed before.
                            if (dataList.size() > 2) {
                                ImageLoader.getInstance().displayImage(dataList.get(0).getImgUrl(), room1Image, cardOptions);
                                ImageLoader.getInstance().displayImage(dataList.get(1).getImgUrl(), room2Image, roomOptions);
                                ImageLoader.getInstance().displayImage(dataList.get(2).getImgUrl(), room3Image, roomOptions);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response,
                                          Exception errType) {
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, errType);
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The raw response is cast to String and goes through handleResult, so the
                        // refresh indicator stops before the base callback handles it.
                        handleResult((String) o);
                    }
                });
    }

    /**
     * Receives taps from the listeners set in ExperienceZoneActivity_; each room case repeats the
     * size() > 2 check so it never reads an index dataList lacks.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.experience_zone_prototype_room1:
                if (dataList.size() > 2) {
                    // Button hits use 2027, 2028 and 2026 for the three rooms and 2029 for
                    // reservation, each with 1004, the same value onPause passes to
                    // recordPageView.
                    AppHelper.recordButtonHit(2027, 1004);
                    // The viewer gets category 2 plus the id, the title (as "subject") and the
                    // image address of the tapped entry; room1, room2 and room3 map to entries 0,
                    // 1 and 2.
                    Intent intent = new Intent(this, LookPicActivity_.class);
                    intent.putExtra("category", 2);
                    intent.putExtra("id", dataList.get(0).getId());
                    intent.putExtra("subject", dataList.get(0).getTitle());
                    intent.putExtra("imgUrl", dataList.get(0).getImgUrl());
                    startActivity(intent);
                }
                break;

            case R.id.experience_zone_prototype_room2:
                if (dataList.size() > 2) {
                    AppHelper.recordButtonHit(2028, 1004);
                    Intent intent = new Intent(this, LookPicActivity_.class);
                    intent.putExtra("category", 2);
                    intent.putExtra("id", dataList.get(1).getId());
                    intent.putExtra("subject", dataList.get(1).getTitle());
                    intent.putExtra("imgUrl", dataList.get(1).getImgUrl());
                    startActivity(intent);
                }
                break;

            case R.id.experience_zone_prototype_room3:
                if (dataList.size() > 2) {
                    AppHelper.recordButtonHit(2026, 1004);
                    Intent intent = new Intent(this, LookPicActivity_.class);
                    intent.putExtra("category", 2);
                    intent.putExtra("id", dataList.get(2).getId());
                    intent.putExtra("subject", dataList.get(2).getTitle());
                    intent.putExtra("imgUrl", dataList.get(2).getImgUrl());
                    startActivity(intent);
                }
                break;

            case R.id.experience_zone_reservation:
                AppHelper.recordButtonHit(2029, 1004);
                startActivity(new Intent(this, Reservation1Activity_.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with 1004 and the inherited serverTime each time the screen pauses,
        // not only when it closes.
        AppHelper.recordPageView(1004, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        // Any title bar event goes back; the tapped view is not checked.
        this.onBackPressed();
    }
}
