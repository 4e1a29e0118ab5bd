/*
 * Album picture viewer that fetches an album's images by id and category, pages through them with
 * an index counter, and offers a menu to share the album or toggle its collected state. initData
 * reads the album fields from the Intent. initViews sets up the GIF hint, the title and the pager
 * over imgUrls. loadData posts a JSON query whose result fills picDetails, imgUrls, roomNames,
 * description and collectState. The menu opens only after that data has arrived, and collecting
 * needs a login; without one, a dialog leads to LoginActivity_. Page views and button hits are
 * recorded through AppHelper.
 */
package com.peltania.peltania.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.LookImgViewpagerAdapter;
import com.peltania.peltania.adapter.PopuMenuAdapter;
import com.peltania.peltania.bean.CollectPBean;
import com.peltania.peltania.bean.PicDetailBean;
import com.peltania.peltania.bean.PicDetailPBean;
import com.peltania.peltania.bean.PopuMenuListBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.GifView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LookPicActivity extends BaseActivity {

    BaseApp app;
    ViewPager viewPager;
    TextView indexText;
    TextView totalText;
    TextView titleText;
    LinearLayout gifLayout;
    GifView gifView;
    private int albumId;
    private String subject;
    private String imgUrl;
    private String description;
    private int category;
    /**
     * Filled only by loadData; a non-empty list is the signal that the album loaded and is checked
     * before the menu opens.
     */
    private List<PicDetailBean.DataEntity> picDetails = new ArrayList<>();
    /**
     * The same list the pager adapter is built with, so appending to it and notifying the adapter
     * adds pages.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Set to 2 when the server reports isCollect == 1 and to 1 otherwise; toggleCollect sends it
     * and flips it on success, and the menu label is chosen from it.
     */
    private int collectState;
    private ArrayList<String> roomNames = new ArrayList<>();
    private LookImgViewpagerAdapter adapter;
    /**
     * Used to size the popup menu at a third of the screen.
     */
    private int screenWidth;
    private int currentIndex;
    private ImageLoader imageLoader;


    /**
     * Static, so any context can show it; the positive button starts LoginActivity_ from that
     * context, and the negative button only closes the dialog.
     */
    public static void showLoginDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("尊敬的客户您好，登录后才能收藏！")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity_.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


    private void share() {
        // description is set only after loadData succeeds with at least one item, so sharing
        // before that only shows a toast.
        if(subject == null || description == null){
            Toast.makeText(app, "无法分享", Toast.LENGTH_SHORT).show();
        }else{
            // Example: category 1 and albumId 7 give a page address ending in
            // category=1&albumId=7&comeFrom=20.
            final String shareUrl = "http://www.home-service.example/static/wap/case/caseInfo.html?category=" + category + "&albumId=" + albumId + "&comeFrom=" + 20;
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(subject);
            oks.setTitleUrl(shareUrl);
            oks.setText(description);
            oks.setImageUrl(imgUrl);
            oks.setUrl(shareUrl);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Sina Weibo gets its own parameters; the image URL is sent only when its app
                    // is installed, and it is set to an empty string otherwise.
                    if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                        paramsToShare.setText(description);
                        paramsToShare.setTitle(subject);
                        paramsToShare.setUrl(shareUrl);
                        if (AppHelper.isWeiboInstalled(app)) {
                            paramsToShare.setImageUrl(imgUrl);
                        } else {
                            paramsToShare.setImageUrl("");
                        }
                    }

                }
            });
            oks.show(this);
        }

    }

    private void toggleCollect() {
        // Sends the current state, not the target one; the local state changes only after a
        // successful response.
        CollectPBean pam = new CollectPBean(app.userId, 1, albumId, collectState, 20);
        String parms = JSON.toJSONString(pam);
        OkHttpUtils.postString().url("http://www.home-service.example/api/collect/collectOrCancle?sid=" + app.sessionId)
                .content(parms)
                .build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String string) {
                super.handleResult(string);
            }

            @Override
            public void onSuccess(String result) {
                // Example: from 2 a success sets 1, and from 1 it sets 2; a failure leaves the
                // state as it was.
                if (collectState == 2) {
                    collectState = 1;
                    Toast.makeText(app, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    collectState = 2;
                    Toast.makeText(app, "收藏成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(Object o) {
                handleResult((String) o);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        gifView.setMovieResource(R.mipmap.img_rotate_hint);

        // The rotate hint is shown only while app.enableCache is set; tapping the hint clears the
        // flag.
        if (app.enableCache) {
            gifLayout.setVisibility(View.VISIBLE);
        } else {
            gifLayout.setVisibility(View.GONE);
        }

        // The display width is in pixels; for example, 1080 gives a 360-pixel popup.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (subject != null) {
            titleText.setText(subject);
        }

        imageLoader = ImageLoader.getInstance();

        // The adapter starts with the empty imgUrls list; pages appear once loadData fills it.
        adapter = new LookImgViewpagerAdapter(this, imgUrls, imageLoader);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex tracks the selected page.
                currentIndex = position;
                indexText.setText((position + 1) + "");
                totalText.setText("/" + imgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        albumId = intent.getIntExtra("id", 0);
        // Category defaults to 1, which the menu treats as the case with two items.
        category = intent.getIntExtra("category", 1);
        subject = intent.getStringExtra("subject");
        imgUrl = intent.getStringExtra("imgUrl");
    }

    @Override
    public void loadData() {
        PicDetailPBean picDetailPBean = new PicDetailPBean(app.userId, albumId, category, 20);
        String parms = JSON.toJSONString(picDetailPBean);
        String url;
        // Without a session the query is sent with no sid parameter.
        if (app.sessionId == null) {
            url = "http://www.home-service.example/api/content/album/info";
        } else {
            url = "http://www.home-service.example/api/content/album/info?sid=" + app.sessionId;
        }
        OkHttpUtils.postString().url(url).content(parms)
                .build().execute(new JsonResultCallback() {
            @Override
            public void handleResult(String string) {
                super.handleResult(string);
            }

            @Override
            public void onSuccess(String result) {
                PicDetailBean picDetailBean = JSONObject.parseObject(result, PicDetailBean.class);
                if (picDetailBean.getData() != null) {
                    // Results are appended to picDetails rather than replacing it.
                    picDetails.addAll(picDetailBean.getData());
                    if (picDetails.size() > 0) {
                        // The first item decides the description and the collect state for the
                        // whole album.
                        description = picDetails.get(0).getDescription();

                        if (picDetails.get(0).getIsCollect() == 1) {
                            collectState = 2;
                        } else {
                            collectState = 1;
                        }
                        for (int i = 0; i < picDetails.size(); i++) {
                            imgUrls.add(picDetails.get(i).getImgUrl());
                        }

                        for (int i = 0; i < picDetails.size(); i++) {
                            roomNames.add(picDetails.get(i).getRoomLocationName());
                        }

                        // roomNames gets one entry per item, so this holds whenever picDetails is
                        // non-empty; the counter starts at "1" to match page 0.
                        if (roomNames.size() != 0) {
                            indexText.setText("1");
                            totalText.setText("/" + imgUrls.size());
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(Object o) {
                handleResult((String) o);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_pic_back:
                onBackPressed();
                break;

            case R.id.look_pic_menu:
                // The menu opens only after loadData has returned items, so share and collect have
                // an album to act on.
                if (picDetails.size() > 0) {
                    showPopupWindow(v);
                }
                break;

            case R.id.look_picture_reservation_btn:
                AppHelper.recordButtonHit(2063, 1020);
                Intent intent = new Intent(this, Reservation1Activity_.class);
                startActivity(intent);
                break;
            case R.id.look_pic_gif_linear:
                // Clearing the flag and hiding the layout together dismiss the hint for the rest
                // of this screen.
                app.enableCache = false;
                gifLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records the page view on every pause, using serverTime inherited from BaseActivity.
        AppHelper.recordPageView(1020, serverTime);
    }



    public void showPopupWindow(View anchor) {
        View popupView = getLayoutInflater().inflate(R.layout.popu_listview, null);
        ListView listView = (ListView) popupView.findViewById(R.id.popu_menu_list);
        List<PopuMenuListBean> menuList = new ArrayList<>();
        int[] drawIds = {};
        String[] names = {};
        // The label for the collect row is chosen from collectState.
        String star = (collectState == 2) ? "取消收藏" : "收藏";
        // Category 1 gets share and collect, and category 2 gets share only; any other category
        // leaves both arrays empty, so the menu has no rows.
        switch (category) {
            case 1:
                drawIds = new int[]{R.mipmap.icon_share_pic, R.mipmap.icon_collect_pic};
                names = new String[]{"分享图片", star};
                break;
            case 2:
                drawIds = new int[]{R.mipmap.icon_share_pic};
                names = new String[]{"分享图片"};
                break;
        }
        // drawIds and names have matching lengths in every case, so the same index is valid for
        // both.
        for (int i = 0; i < names.length; i++) {
            PopuMenuListBean bean = new PopuMenuListBean();
            bean.setIcon(drawIds[i]);
            bean.setName(names[i]);
            menuList.add(bean);
        }
        listView.setAdapter(new PopuMenuAdapter(this, menuList));

        // A focusable popup that is a third of the screen wide and as tall as its rows.
        final PopupWindow popupWindow = new PopupWindow(popupView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 0xffffff has a zero alpha byte, so the background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // A negative dp value is converted to pixels for the screen density and used as the
        // vertical offset, which lifts the menu toward the anchor.
        int x = AppUtils.dpToPx(this, -10.0F);
        popupWindow.showAsDropDown(anchor, 0, x);
        popupWindow.showAsDropDown(anchor);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Positions follow the order built above: 0 is share and 1 is collect, which
                // exists only in category 1.
                switch (position) {
                    case 0:
                        //分享
                        AppHelper.recordButtonHit(2011, 1020);
                        share();
                        break;
                    case 1:
                        //收藏
                        AppHelper.recordButtonHit(2013, 1020);
                        // Either check lets the request go ahead; otherwise the login dialog is
                        // shown and nothing is sent.
                        if (AppHelper.isLoggedIn() || app.sessionId != null) {
                            toggleCollect();
                        } else {
                            showLoginDialog(LookPicActivity.this);
                        }
                        break;
                }
            }
        });

    }
}
