/*
 * Shows one article in a WebView and lets the user collect it, share it or make a reservation.
 * initData reads the article id and title from the intent. initViews configures the WebView and
 * loads the article page, whose URL is also the share link. loadData asks the detail API for the
 * collect state, description and image. Those three values are shared with the collect toggle and
 * with sharing, so sharing is refused until a description has arrived.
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

public class ArticleDetailActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    WebView webView;
    CheckBox collectCheckBox;

    /**
     * Comes from the "id" extra and is 0 when that extra is missing. It goes into the page URL,
     * the detail request and the collect request.
     */
    private int articleId;
    private String title;

    private String description;
    private String imageUrl;
    private String shareUrl;
    /**
     * Holds 0 until loadData succeeds, and 1 or 2 after that. collectArticle sends the current
     * value and toggles it only on success.
     */
    private int collectStatus; // 收藏状态 1取消收藏 2收藏状态

    /**
     * Static so it can be shown from any context. Its login button starts LoginActivity_, and
     * cancel only closes the dialog.
     */
    public static void showLoginDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("尊敬的客户您好，登录后才能收藏！").setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent loginIntent = new Intent(context, LoginActivity_.class);
                context.startActivity(loginIntent);
            }
        }).setNegativeButton("取消", null).show();
    }

    private void collectArticle() {
        // Example: after loadData sees isCollect 1, collectStatus is 2. A tap sends 2, and on
        // success the value becomes 1 with the cancel toast.
        CollectPBean bean = new CollectPBean(app.userId, 2, articleId, collectStatus, 20);
        String json = JSON.toJSONString(bean);
        OkHttpUtils.postString()
                .url("http://www.decor-platform.example/api/collect/collectOrCancle?sid=" + app.sessionId)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If loadData has not succeeded, collectStatus is still 0, so the else
                        // branch runs and sets it to 2.
                        if (collectStatus == 2) {
                            collectStatus = 1;
                            Toast.makeText(app, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            collectStatus = 2;
                            Toast.makeText(app, "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void handleResult(String response) {
                        super.handleResult(response);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    private void share() {
        // Only loadData sets description, so sharing stays refused until the detail response
        // brings one. title comes from the intent.
        if (title == null || description == null) {
            Toast.makeText(app, "无法分享", Toast.LENGTH_SHORT).show();
            return;
        }
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTitle(title);
        onekeyShare.setTitleUrl(shareUrl);
        onekeyShare.setText(description);
        onekeyShare.setImageUrl(imageUrl);
        onekeyShare.setUrl(shareUrl);
        onekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                // For Sina Weibo, the text, title and URL are set again on the platform params.
                // The image URL is kept only when the Weibo app is installed, and is otherwise set
                // to an empty string.
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    params.setText(description);
                    params.setTitle(title);
                    params.setUrl(shareUrl);
                    if (AppHelper.isWeiboInstalled(app)) {
                        params.setImageUrl(imageUrl);
                    } else {
                        params.setImageUrl("");
                    }
                }
            }
        });
        onekeyShare.show(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // initData must already have set title when this runs.
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // setMixedContentMode exists only from API 21, so older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Returning true after loading the URL in the same view keeps every link inside this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingDialog.cancel();
                } else {
                    loadingDialog.show();
                }
            }
        });

        // share() reuses this URL, so it must be set before the share button works.
        shareUrl = "http://www.decor-platform.example/static/wap/common/articleDetails.html?id=" + articleId + "&comeFrom=20";
        webView.loadUrl(shareUrl);
    }

    @Override
    public void initData() {
        super.initData();
        articleId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void loadData() {
        super.loadData();
        ArticleDetailPBean bean = new ArticleDetailPBean(app.userId, articleId, 20);
        String json = JSON.toJSONString(bean);

        // handleResult and onFailure both cancel this dialog, so it hides whatever the outcome.
        loadingDialog.show();

        String url = "http://www.decor-platform.example/api/content/article/detail";
        // sid is appended only when a session exists. Otherwise the request is sent without it.
        if (app.sessionId != null) {
            url = "http://www.decor-platform.example/api/content/article/detail?sid=" + app.sessionId;
        }

        OkHttpUtils.postString()
                .url(url)
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ArticleDetailBean bean = JSONObject.parseObject(response, ArticleDetailBean.class);
                        if (bean.getData() != null) {
                            // isCollect 1 maps to collectStatus 2 with the box checked. Any other
                            // value maps to 1 with the box unchecked.
                            if (bean.getData().getIsCollect() == 1) {
                                collectStatus = 2;
                                collectCheckBox.setChecked(true);
                            } else {
                                collectStatus = 1;
                                collectCheckBox.setChecked(false);
                            }
                            // A null description leaves the earlier value in place, which stays
                            // null if none has arrived, so share keeps refusing.
                            if (bean.getData().getDescription() != null) {
                                description = bean.getData().getDescription();
                            }
                            imageUrl = bean.getData().getImgUrl();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void handleResult(String response) {
                        loadingDialog.cancel();
                        super.handleResult(response);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.article_detail_collect: // 收藏
                AppHelper.recordButtonHit(2017, 1021);
                // The login dialog appears only when AppHelper.isLoggedIn is false and there is no
                // session ID. The box is then unchecked because the click has already toggled it.
                if (!AppHelper.isLoggedIn() && app.sessionId == null) {
                    showLoginDialog(this);
                    collectCheckBox.setChecked(false);
                } else {
                    collectArticle();
                }
                break;

            case R.id.article_detail_share: // 分享
                AppHelper.recordButtonHit(2018, 1021);
                share();
                break;

            case R.id.article_detail_reservation: // 预约
                AppHelper.recordButtonHit(2019, 1021);
                startActivity(new Intent(this, Reservation1Activity_.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and destroyed before the base onDestroy. A dialog still showing
        // is cancelled so it is not left attached to a finished activity.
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
        super.onPause();
        // Each pause records a page view with 1021, the same value passed as the second argument
        // of each button hit record in onClick.
        AppHelper.recordPageView(1021, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        // Any click reported by the title bar goes back, whichever view was hit.
        onBackPressed();
    }
}
