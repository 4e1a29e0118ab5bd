/*
 * onClick reads the text, rejects an empty message with a toast, and otherwise posts a
 * FeedBackPBean as JSON while a loading dialog is shown; a successful answer leaves the screen.
 * initViews reads versionName from the package info once, and each submission reuses it.
 */
package com.peltania.peltania.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.FeedBackPBean;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.view.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Feedback form. It sends the message with the app version and app.userId to the server.
 */
public class FeedBackActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    TitleBarView titleBar;
    EditText messageEditText;

    private String message;
    BaseApp app;
    private String versionName;

    @Override
    public void initViews(){
        titleBar.setTitleWithIconsAlt("意见反馈", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        try {
            // If the package lookup throws, versionName stays null and each submission carries
            // null for it.
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        message = messageEditText.getText().toString();
        // Only the exact empty string is rejected; a message of spaces such as "   " is sent.
        if ("".equals(message)) {
            Toast.makeText(BaseApp.getInstance(), "请填写您要反馈的建议！", Toast.LENGTH_SHORT).show();
        } else {
            // The bean gets versionName, app.userId, the typed text and 20 in that order, and
            // fastjson turns it into the request body.
            String jsonString = JSON.toJSONString(new FeedBackPBean(versionName, app.userId, message, 20));
            // The dialog is cancelled on every answer and on failure. On success the screen then
            // leaves through onBackPressed.
            loadingDialog.show();
            // The session id is appended to the query as app.sessionId gives it, without encoding.
            OkHttpUtils.postString()
                    .url("http://www.app-server.example/api/m/feedback/add?sid=" + app.sessionId)
                    .content(jsonString)
                    .build().execute(new JsonResultCallback() {
                @Override
                public void handleResult(String err) {
                    loadingDialog.cancel();
                    super.handleResult(err);
                }

                @Override
                public void onSuccess(String data) {
                    Toast.makeText(BaseApp.getInstance(), "感谢您的建议，我们会尽快改善！", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }

                @Override
                public void onFailure(Call call, Response response, Exception errType) {
                    loadingDialog.cancel();
                    super.onFailure(call, response, errType);
                }

                @Override
                public void onResponse(Object o) {
                    // The raw body is cast to String and routed through handleResult, so the
                    // dialog is cancelled before the base callback handles it.
                    handleResult((String) o);
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records a page view with 1016 and the inherited serverTime on every pause.
        AppHelper.recordPageView(1016, serverTime);
    }

    @Override
    public void onTitleBarListener(View view) {
        // Any title bar event goes back, whatever view was tapped.
        this.onBackPressed();
    }
}
