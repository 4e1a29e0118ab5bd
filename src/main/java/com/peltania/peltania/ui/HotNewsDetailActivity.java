/*
 * Shows one news article in a WebView and lets the user favourite and share it. initData reads the
 * article id and title from the Intent. initViews configures the WebView and loads the article
 * page, whose address is also kept as the share link, and loadData posts for the article's
 * favourite state, description and image. onClick routes the favourite, share and reservation
 * buttons. Favouriting needs a login and toggles collectStatus through a request; sharing needs
 * the title and the description that loadData supplies.
 */
package com.peltania.peltania.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ArticleDetailBean;
import com.peltania.peltania.bean.ArticleDetailPBean;
import com.peltania.peltania.bean.CollectPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 热门资讯详情界面
 */

public class HotNewsDetailActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    WebView webView;
    CheckBox collectCheckBox;
    BaseApp app;

    /**
     * 收藏、分享使用的参数
     */
    private int newsId;
    /**
     * Favourite state as the code uses it: 2 when favourited, 1 when not. It is sent as is with
     * the toggle request and flipped only after success.
     */
    private int collectStatus;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Page address built in initViews from newsId; it is used both to load the WebView and as the
     * share link.
     */
    private String shareUrl;

    /**
     * 弹出对话框
     */
    public static void showLoginDialog(final Context context) {
        // Takes a Context rather than using this activity. The positive button opens
        // LoginActivity_, and the null negative listener just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("尊敬的客户您好，登录后才能收藏！")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(context, LoginActivity_.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void toggleCollect() {
        // The request carries the current collectStatus. The response body is not parsed, and
        // success alone flips the local state.
        String json = JSON.toJSONString(new CollectPBean(
                app.userId,
                3,
                newsId,
                collectStatus,
                20
        ));

        OkHttpUtils
                .postString()
                .url("http://www.homedecor.example/api/collect/collectOrCancle?sid=" + app.sessionId)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Flipping only after success keeps collectStatus matching the state the
                        // server last accepted.
                        if (collectStatus == 2) {
                            collectStatus = 1;
                            Toast.makeText(app, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            collectStatus = 2;
                            Toast.makeText(app, "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                        // Sets the CheckBox back to match the unchanged collectStatus when the
                        // request fails.
                        collectCheckBox.setChecked(collectStatus == 2);
                    }
                });
    }

    private void shareNews() {
        // description stays null until loadData succeeds with one, so sharing is refused until
        // then. title comes from the Intent and may also be null.
        if (title == null || description == null) {
            Toast.makeText(app, "无法分享", Toast.LENGTH_SHORT).show();
        } else {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // 标题
            oks.setTitle(title);
            // 标题链接
            oks.setTitleUrl(shareUrl);
            // 分享文本
            oks.setText(description);
            // 分享网络图片
            oks.setImageUrl(imageUrl);
            oks.setUrl(shareUrl);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // For Sina Weibo the text, title and link are set again. The image URL is kept
                    // only if the Weibo app is installed; otherwise an empty string is passed
                    // instead.
                    if(platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){//判断是否是新浪微博
                        paramsToShare.setText(description);
                        paramsToShare.setTitle(title);
                        paramsToShare.setUrl(shareUrl);
                        if (AppHelper.isWeiboInstalled(app)) {
                            paramsToShare.setImageUrl(imageUrl);
                        } else {
                            paramsToShare.setImageUrl("");
                        }
                    }
                }
            });
            // 启动分享GUI
            oks.show(HotNewsDetailActivity.this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // 允许 混合 模式
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the guard; ALWAYS_ALLOW lets a
            // secure page load insecure resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 启动 JavaScript 支持
        webView.getSettings().setJavaScriptEnabled(true);
        // 本地 DOM 存储
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView the navigation has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 防止加载网页时调起系统浏览器
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 页面加载完成
                    loadingDialog.cancel();
                } else {
                    // 页面加载中
                    loadingDialog.show();
                }
            }
        });
        // newsId defaults to 0 when the Intent has no id extra, and that value still goes into the
        // address.
        shareUrl = "http://www.homedecor.example/static/wap/common/newsDetails.html?id=" + newsId + "&comeFrom=20";
        webView.loadUrl(shareUrl);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        newsId = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
    }

    @Override
    public void loadData() {
        super.loadData();

        String json = JSON.toJSONString(new ArticleDetailPBean(
                app.userId,
                newsId,
                20
        ));
        loadingDialog.show();

        // The session id is appended only when one exists, so a user without a session can still
        // fetch the article details.
        String url = null;
        if (app.sessionId == null)
            url = "http://www.homedecor.example/api/news/newsInfo";
        else
            url = "http://www.homedecor.example/api/news/newsInfo?sid=" + app.sessionId;

        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        ArticleDetailBean result = JSONObject.parseObject(json, ArticleDetailBean.class);
                        if (result.getData() != null) {
                            // 设置收藏
                            if (result.getData().getIsCollect() == 1) {
                                collectStatus = 2;
                                collectCheckBox.setChecked(true);
                            } else {
                                collectStatus = 1;
                                collectCheckBox.setChecked(false);
                            }
                            // 获取描述
                            if (result.getData().getDescription() != null) {
                                // A null description keeps the previous value, which until now is
                                // null and so keeps sharing blocked.
                                description = result.getData().getDescription();
                            }
                            imageUrl = result.getData().getImgUrl();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String json) {
                        loadingDialog.cancel();
                        super.handleResult(json);
                    }
                });
    }

    /**
     * Click handler for the three buttons; each branch first records a button hit through
     * AppHelper.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_news_detail_collect:
                // 记录按钮点击
                AppHelper.recordButtonHit(2021, 1022);
                // Either check is enough. Without a login, the dialog is shown and the CheckBox is
                // forced back to unchecked.
                if (AppHelper.isLoggedIn() || app.sessionId != null) {
                    toggleCollect();
                } else {
                    showLoginDialog(this);
                    collectCheckBox.setChecked(false);
                }
                break;
            case R.id.hot_news_detail_share:
                // 记录按钮点击
                AppHelper.recordButtonHit(2022, 1022);
                shareNews();
                break;
            case R.id.hot_news_detail_reservation:
                // 记录按钮点击
                AppHelper.recordButtonHit(2023, 1022);
                Intent intent = new Intent(this, Reservation1Activity_.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stripped of its child views and destroyed before super.onDestroy. A
        // showing dialog is cancelled so it does not outlive the activity's window.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The page view is recorded on every pause, using the inherited serverTime.
        super.onPause();
        // 记录浏览跟踪
        AppHelper.recordPageView(1022, serverTime);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
