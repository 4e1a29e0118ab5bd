/*
 * Shows a web page whose address is fetched from a server endpoint, with a share button and phone
 * dialing from the page. loadData requests the address, loads it into the WebView and keeps it as
 * shareUrl; the share button does nothing until that has happened. Dial requests arrive either as
 * tel: links caught in shouldOverrideUrlLoading or as JavaScript calls to appTel. Both dial at
 * once if CALL_PHONE is granted; otherwise they store the number in telNumber and request the
 * permission, and onRequestPermissionsResult dials the stored number once it is granted. Back
 * first walks the WebView history before leaving the screen.
 */
package com.peltania.peltania.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alibaba.fastjson.JSONObject;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.Html5UrlBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加载网页并支持分享和拨打电话的界面
 */
public class PublicAssemblyActivity extends com.peltania.peltania.ui.BaseActivity {

    BaseApp app;

    WebView webView;

    /**
     * The title, text and image are fixed for every share; only shareUrl comes from the server.
     */
    private String shareTitle = "欢迎关注示例企业";
    private String shareText = "示例企业本着“团结、求实、进取、卓越”的企业精神，目前已经成长为一家资质齐全的上市公司。";
    /**
     * Null until loadData succeeds; onClick checks it before opening the share dialog.
     */
    private String shareUrl;
    private String shareImageUrl = "http://images.app.example/logo.jpg";
    /**
     * Holds the number waiting for the CALL_PHONE grant; onRequestPermissionsResult reads it.
     */
    private String telNumber;

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        oks.setImageUrl(shareImageUrl);
        oks.setUrl(shareUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo the text, title and URL are set again explicitly, and the image
                // URL is kept only when AppHelper reports Weibo installed; other platforms use
                // what was set on oks above.
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText(shareText);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setUrl(shareUrl);
                    if (AppHelper.isWeiboInstalled(app)) {
                        paramsToShare.setImageUrl(shareImageUrl);
                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });
        oks.show(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 a WebView blocks HTTP content inside HTTPS pages by default; this
            // setting lets such pages load it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With no cache, each load fetches the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // loadingDialog comes from the base activity; it is shown on each page start and
                // cancelled on finish.
                loadingDialog.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself; every other
                // scheme returns true and is not loaded.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else if (url.startsWith("tel:")) {
                    // Strips the "tel:" prefix, e.g. tel:123 gives 123, which is kept for the
                    // permission callback.
                    telNumber = url.substring(4);
                    if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is what onRequestPermissionsResult matches before dialing
                        // telNumber.
                        ActivityCompat.requestPermissions(PublicAssemblyActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        AppUtils.dialPhone(PublicAssemblyActivity.this, telNumber);
                    }
                }
                return true;
            }
        });
        // Page scripts reach PhoneJsInterface as the global object android, e.g.
        // android.appTel(num).
        webView.addJavascriptInterface(new PhoneJsInterface(), "android");
    }

    @Override
    public void loadData() {
        super.loadData();
        OkHttpUtils.get().url("http://www.app.example/api/publicAssembly/url/20")
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        super.handleResult(result);
                    }
                    @Override
                    public void onSuccess(String response) {
                        // Only the data field is used, as the page address; if it is null, neither
                        // the page nor shareUrl changes.
                        Html5UrlBean bean = JSONObject.parseObject(response, Html5UrlBean.class);
                        if(bean.getData()!=null){
                            webView.loadUrl(bean.getData());
                            shareUrl = bean.getData();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The raw response is cast to String and passed to the base handleResult.
                        handleResult((String) response);
                    }
                });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_assembly_close:
                // Close calls the base back handler directly, so it leaves the screen even when
                // the web page has history.
                super.onBackPressed();
                break;
            case R.id.public_assembly_share:
                if (shareUrl != null) {
                    showShareDialog();//显示分享框
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, and the screen closes only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy, releasing its
        // resources.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 || requestCode == 2) {
            // Only index 0 is read, because one permission is requested; on success the number
            // stored in telNumber is dialed.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
                AppUtils.dialPhone(PublicAssemblyActivity.this, telNumber);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class PhoneJsInterface {

        @JavascriptInterface
        public void appTel(String num) {
            if(ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                // 授权后在 onRequestPermissionsResult 中为该号码打开拨号盘
                telNumber = num;
                ActivityCompat.requestPermissions(PublicAssemblyActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1 );
            }else {
                // With the permission already held, num is dialed directly and telNumber is left
                // unchanged.
                AppUtils.dialPhone(PublicAssemblyActivity.this, num);
            }
        }
    }
}
