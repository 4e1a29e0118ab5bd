/*
 * Hosts a web page in a WebView behind a progress dialog and reports a page view stamped with a
 * server-provided time. initData configures the WebView and starts the load. onHiddenChanged
 * starts syncTime when the fragment is shown. When the fragment is hidden, it records the page
 * view if syncTime has produced a time by then. currentTime is written on syncTime's worker thread
 * and read on the main thread, so it is volatile.
 */
package com.peltania.peltania.fragment;

import android.app.Dialog;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.utils.AppHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 999套餐
 *
 */
public class Meal999Fragment extends BaseFragment {
    BaseApp app;

    WebView webView;
    protected Dialog loadingDialog;
    private volatile String currentTime;

    @Override
    public void initData() {
        super.initData();
        loadingDialog = AppHelper.createProgressDialog(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every update below 100 shows the dialog and 100 cancels it, so the dialog stays
                // up for the whole load.
                if (newProgress == 100) {
                    loadingDialog.cancel();
                } else {
                    loadingDialog.show();
                }
            }
        });
        webView.loadUrl("http://www.decor.example/static/wap/common/package_nine.html?comeFrom=20");
    }

    public void syncTime() {
        // Cleared first, so a hide that arrives before this fetch finishes records nothing rather
        // than an older time.
        currentTime = null;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Changes the default time zone for the whole process, so the formatter below
                    // renders times in GMT+8.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");
                    URLConnection uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // Reads the response's Date header, or 0 when it is absent, which formats as
                    // 1970-01-01 08:00:00. On IOException, currentTime stays null.
                    long ld = uc.getDate(); //取得网站日期时间
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Date date = new Date(ld); //转换为标准时间对象
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    currentTime = sdf.format(date);//输出北京时间
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy, and only when the view was bound.
            webView.removeAllViews();
            webView.destroy();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            syncTime();
        } else if (currentTime != null) {
            AppHelper.recordPageView(1048, currentTime);
        }
    }
}
