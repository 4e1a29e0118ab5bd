/*
 * Shows a fixed about page whose left title-bar icon returns to the previous screen, recording
 * page-view code 1009 each time the page pauses.
 */
package com.peltania.peltania.ui;

import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.TitleBarView;

/**
 * 关于我们
 */
public class WeHeartActivity extends BaseActivity implements TitleBarView.TitleBarListener {
    TitleBarView titleBar;
    BaseApp app;

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("关于我们", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.recordPageView(1009, serverTime);
    }
    @Override
    public void onTitleBarListener(View v) {
        // Only the left title-bar view triggers back navigation; taps with other ids do nothing.
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
