/*
 * Shows one HTML fragment in a WebView under a title bar, both taken from the launching intent's
 * "html" and "title" extras; initData stores them and initViews pushes them into the views, and
 * any title-bar tap goes back.
 */
package com.peltania.peltania.ui;

import android.view.View;
import android.webkit.WebView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

public class MyDiscount2Activity extends BaseActivity implements TitleBarView.TitleBarListener {
    BaseApp app;

    WebView webView;
    TitleBarView titleBar;

    private String html;
    private String title;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // The string is rendered as UTF-8 text/html with no base URL, so relative links inside it
        // have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void initData() {
        super.initData();
        html = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void onTitleBarListener(View view) {
        // Whichever title-bar view sent the callback, the page closes.
        onBackPressed();
    }
}
