/*
 * Shows the about screen with a title bar whose back icon returns to the previous screen, and
 * records a page view each time the screen pauses.
 */
package com.peltania.peltania.ui;

import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.view.TitleBarView;

public class AboutUsActivity extends BaseActivity
        implements TitleBarView.TitleBarListener {

    BaseApp app;

    TitleBarView titleBar;

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("关于示例应用", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.recordPageView(1009, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        // Only the left title bar icon acts, and other clicks are ignored.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
