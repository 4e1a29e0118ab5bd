/*
 * Shows a pushed message and makes the user choose between logging in again and exiting, with the
 * back button disabled. Both choices clear the stored password hash and the user, session and
 * query fields in BaseApp, and set enableLog back to true, which lets JPushReceiver route
 * notification taps again. Each choice then closes the screen through the base onBackPressed,
 * because this class's own override does nothing.
 */
package com.peltania.peltania.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.LogUtils;

import java.util.Set;

public class AgainLoginActivity extends AppCompatActivity {

    BaseApp app;

    TextView messageView;

    protected Dialog loadingDialog;

    public void showMessage() {
        // JPushReceiver puts the "message" extra here. Without it, the view keeps its layout text.
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            messageView.setText(message);
        }
    }

    public void relogin() {
        loadingDialog.cancel();

        app.preferences.edit().putString("loginPwdMd5", "").apply();
        app.userQuery = null;
        app.sessionId = null;
        app.userId = null;
        app.enableLog = true;

        startActivity(new Intent(this, LoginActivity_.class));
        super.onBackPressed();
    }

    public void logoutAndExit() {
        // The alias is reset before the local state is cleared. The callback only logs a success
        // code, and any other code changes nothing.
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    LogUtils.log("取消极光别名成功!!");
                }
            }
        });

        app.preferences.edit().putString("loginPwdMd5", "").apply();
        app.userQuery = null;
        app.sessionId = null;
        app.userId = null;
        app.enableLog = true;
        super.onBackPressed();
    }

    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view ID.
        switch (view.getId()) {
            case R.id.again_login_exit:
                logoutAndExit();
                break;
            case R.id.again_login_login:
                relogin();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status flag exists from API 19 on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        loadingDialog = AppHelper.createProgressDialog(this);
    }

    // back is disabled; the user must choose to log in again or exit
    @Override
    public void onBackPressed() {

    }
}
