/*
 * Shows the payment-success screen; its back button and the back press both return to the main
 * screen.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.view.View;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.view.TitleBarView;

public class PaySuccessActivity extends BaseActivity {

    BaseApp app;
    TitleBarView titleBar;

    @Override
    public void initViews() {
        titleBar.setTitleWithIconsAlt("支付成功", 0, 0);
    }

    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity_.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing main screen and reuses
        // it instead of making another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

}
