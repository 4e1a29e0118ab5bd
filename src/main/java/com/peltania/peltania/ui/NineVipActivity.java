/*
 * Shows a screen whose title bar goes back to the previous screen and whose download view opens a
 * fixed web page in an outside app.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

/**
 * 商家版介绍页（未安装商家版时打开），可去下载商家版
 */
public class NineVipActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    private static final String MERCHANT_DOWNLOAD_URL = "http://www.homebuild.example/static/wap/merchant/download.html";

    BaseApp app;
    TitleBarView titleBar;

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleWithIconsAlt("商家版", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nine_vip_download_address:
                // ACTION_VIEW hands the URL to whichever installed app can show it; with none,
                // startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MERCHANT_DOWNLOAD_URL)));
                break;
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        // Any title bar event goes back, whichever view fired it.
        onBackPressed();
    }
}
