/*
 * Common base for the app's screens. On creation it makes the status bar translucent on API 19 and
 * up, tints it black, adds itself to the application's activity list and builds a progress dialog
 * for subclasses. Subclasses fill in the empty hooks initData, initViews and loadData, and initAll
 * runs initViews before loadData. Every resume starts a background read of the time from an HTTP
 * response's Date header into serverTime and reports to two analytics services, which pause also
 * notifies. While the application's activity list is non-empty, back presses finish its last entry
 * instead of taking the default path.
 */
package com.peltania.peltania.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.baidu.mobstat.StatService;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.utils.AppHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BaseActivity extends AppCompatActivity {
    @TargetApi(19)
    protected static void setStatusBarTranslucent(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Written by the background thread in fetchServerTime and read on the UI thread, hence
     * volatile. It stays null until the first fetch succeeds and keeps its old value when a later
     * fetch fails.
     */
    protected volatile String serverTime;

    protected Dialog loadingDialog;

    public void initViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /**
     * Order matters: loadData may use the views and adapters that initViews sets up.
     */
    public void initAll() {
        initViews();
        loadData();
    }

    public void fetchServerTime() {
        new Thread() {

            @Override
            public void run() {
                try {
                    // This changes the default time zone for the whole process. The formatted time
                    // below is therefore in UTC+8, and so is every later SimpleDateFormat built
                    // without an explicit zone.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));// 设置时区
                    URL url = new URL("http://m.baidu.com");
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    // Milliseconds since the epoch from the response's Date header, or 0 when the
                    // header is absent; 0 would format as the epoch itself in UTC+8.
                    long dateL = conn.getDate();
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                    Date da = new Date(dateL);
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // An IOException skips this assignment and leaves the previous serverTime in
                    // place.
                    serverTime = sdf.format(da);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // With a null or empty list, the default behaviour finishes this activity. Otherwise index
        // size-1 is passed; for example, with three tracked activities index 2, the most recently
        // added one, is finished.
        if (BaseApp.getInstance().activities == null
                || BaseApp.getInstance().activities.size() <= 0) {
            // 在Activity栈中已经没有可删除的Activity，直接退出
            super.onBackPressed();
        } else {
            BaseApp.getInstance().finishActivity(BaseApp.getInstance().activities.size() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            setStatusBarTranslucent(this, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.black));
        // Each created activity is appended here, which is what lets onBackPressed treat the last
        // entry as the newest.
        BaseApp.getInstance().activities.add(this);
        loadingDialog = AppHelper.createProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending OkHttpUtils requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
            case 2:
                // Only the first result is checked, so with several permissions the first one
                // alone decides which toast appears. The return on denial ends the method just as
                // the break would.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意权限
                    Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
                } else {
                    //用户拒绝权限
                    Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page-view records that subclasses write in onPause get a
        // recently fetched time.
        fetchServerTime();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }


}
