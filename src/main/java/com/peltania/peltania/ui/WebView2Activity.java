/*
 * Shows a web page whose URL and title come from intent extras, and lets the page start phone
 * calls. initData reads the extras; initViews sets up the WebView, loads the URL when one is given
 * and exposes JsInterface to page scripts as "android". A tel: link and a script call to appTel
 * both store the number in phoneNumber, then dial at once if CALL_PHONE is granted or request it
 * with code 1, after which onRequestPermissionsResult dials the stored number. Back steps through
 * web history before leaving the page.
 */
package com.peltania.peltania.ui;

import android.Manifest;
import android.content.Intent;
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

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.view.TitleBarView;

/**
 * 网页浏览页面，支持网页内拨打电话
 */
public class WebView2Activity extends BaseActivity implements TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    WebView webView;
    BaseApp app;

    private String url = "";
    private String title = "";
    private String phoneNumber;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        //5.0以上版本允许HTTPS/HTTP混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置JS可用
        webView.getSettings().setJavaScriptEnabled(true);
        //支持DOMStorage 和 LocalStorage
        webView.getSettings().setDomStorageEnabled(true);
        //缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The loading dialog is shown on each page start and cancelled on each page finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.cancel(); //隐藏加载框

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show(); //展示加载框
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https URLs return false and load in the WebView; every other
                // scheme is swallowed, and of those only tel: does anything.
                boolean handled = true;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    handled = false;
                } else {
                    if (url.startsWith("tel:")) {
                        // Dropping the four-character prefix turns "tel:12345" into "12345".
                        phoneNumber = url.substring(4);
                        if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebView2Activity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            AppUtils.dialPhone(WebView2Activity.this, phoneNumber);
                        }
                    }
                }
                return handled;
            }
        });
        // With a missing or empty url nothing is loaded and the WebView stays blank.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }
        // Page scripts call these methods through the name "android", e.g. android.appTel(number).
        webView.addJavascriptInterface(new JsInterface(), "android");
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // title is read only when url is present, so without a url the title stays empty; with a
        // url but no title extra it becomes null.
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back in web history; only when there is none left does
        // the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // Children are removed before destroy, and the null check covers a layout that had no
        // web_view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
            // Codes 1 and 2 share this handling, though this class requests only code 1; the
            // number dialed is the one stored before the request was made.
            case 2:{
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(WebView2Activity.this, "授取权限成功", Toast.LENGTH_SHORT).show();
                AppUtils.dialPhone(WebView2Activity.this, phoneNumber);
            } else {
                Toast.makeText(WebView2Activity.this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    class JsInterface {
        /**
         * Runs on the WebView's script bridge thread rather than the UI thread.
         */
        @JavascriptInterface
        public void appTel(String phoneNumber) {
            // 记下号码，授权成功后再打开拨号盘
            WebView2Activity.this.phoneNumber = phoneNumber;
            if (ActivityCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WebView2Activity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                AppUtils.dialPhone(WebView2Activity.this, phoneNumber);
            }
        }
    }
}
