/*
 * Shows a title and one message, both passed in the intent as "title" and "hintStr", with a left
 * title-bar button that closes the screen.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.view.TitleBarView;

public class HintActivity extends BaseActivity implements TitleBarView.TitleBarListener {


    TextView hintTextView;
    TitleBarView titleBar;
    BaseApp app;

    private String title, hintMessage;

    public HintActivity() {


    }

    @Override
    public void initViews() {
        // Reads title, set by initData, which runs before the views exist.
        titleBar.setTitleWithIconsAlt(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        hintTextView.setText(hintMessage);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // A missing extra leaves the field null.
        hintMessage = intent.getStringExtra("hintStr");
    }

    @Override
    public void onTitleBarListener(View view) {
        // Only the left title-bar button is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
