/*
 * Hosts a single web page in a WebView under a title bar, taking the address and title from the
 * launching intent. initData builds pageUrl and pageTitle, and initViews then sets up the WebView
 * and loads pageUrl. Phone numbers arrive two ways: as tel: links caught in
 * shouldOverrideUrlLoading, and through the appTel method that page scripts reach as "android".
 * Both paths store the number in pendingPhone and then either dial at once or ask for CALL_PHONE.
 * onRequestPermissionsResult dials pendingPhone once the grant arrives.
 */
package com.peltania.peltania.ui;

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

public class WebViewActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    WebView webView;
    TitleBarView titleBar;
    BaseApp app;

    private String pageUrl = "";
    private String pageTitle = "";
    /**
     * Number waiting to be dialed. It must outlive the permission request, because the answer
     * comes back later in onRequestPermissionsResult.
     */
    private String pendingPhone;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt(pageTitle, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Mixed-content mode exists only from Lollipop on; this setting lets an https page load
        // http sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading dialog is shown on every page start and cancelled on every page
                // finish, so each navigation inside the WebView shows it again.
                loadingDialog.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http(s) pages load in the WebView; other schemes are handled here
                boolean handled = true;
                // Returning true stops the WebView from loading the URL, so any scheme other than
                // http, https or tel is dropped without action.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    if (url.startsWith("tel:")) {
                        // Strips the four-character "tel:" prefix, so "tel:12345" leaves "12345".
                        pendingPhone = url.substring(4);
                        if (ActivityCompat.checkSelfPermission(app, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebViewActivity.this,
                                    new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            AppUtils.dialPhone(WebViewActivity.this, pendingPhone);
                        }

                    }
                } else {
                    // Returning false lets the WebView load http and https addresses itself.
                    handled = false;
                }

                return handled;
            }
        });
        // Nothing is loaded when no url extra was passed, which leaves pageUrl at its empty
        // default.
        if (pageUrl != null && !"".equals(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Appends comeFrom=20 with whichever separator fits: "x?a=1" becomes "x?a=1&comeFrom=20"
        // and "x" becomes "x?comeFrom=20". An address with "#" but no "?" is kept unchanged. The
        // title is read only inside this branch, so it stays empty when no url is given.
        if (intent.getStringExtra("url") != null) {
            if (intent.getStringExtra("url").contains("?")) {
                pageUrl = intent.getStringExtra("url") + "&comeFrom=20";
            } else if (intent.getStringExtra("url").contains("#")) {
                pageUrl = intent.getStringExtra("url");
            } else {
                pageUrl = intent.getStringExtra("url") + "?comeFrom=20";
            }
            pageTitle = intent.getStringExtra("title");
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and leaves the activity only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detaches child views and releases the WebView before the activity itself is torn
            // down.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, because each request here asks for the single
        // CALL_PHONE permission. On a grant, the stored pendingPhone is dialed.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
                AppUtils.dialPhone(this, pendingPhone);

            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        // The title bar's back icon acts like the back key, including stepping back through page
        // history.
        onBackPressed();
    }

    class JsBridge {

        @JavascriptInterface
        public void appTel(String telNumber) {
            pendingPhone = telNumber;
            if (ActivityCompat.checkSelfPermission(app, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WebViewActivity.this,
                        new String[]{android.Manifest.permission.CALL_PHONE}, 1);
            } else {
                AppUtils.dialPhone(WebViewActivity.this, telNumber);
            }
        }
    }
}
