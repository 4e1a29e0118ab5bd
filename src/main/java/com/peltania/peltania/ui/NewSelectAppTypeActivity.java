/*
 * Entry screen with three image buttons that open the home, public assembly or member screens. The
 * member button hands off to a separate merchant package when it is installed. onCreate starts
 * push registration, forwards a notification url to a web view, and stores the push registration
 * id and channel. It also starts TimeService unless today's stored minute count is above 10. Each
 * resume fetches the network date on a background thread into networkTime, which onPause reports.
 * Two back presses within three seconds save the count and end the whole process.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.service.TimeService;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NewSelectAppTypeActivity extends AppCompatActivity{

    private String actionTag;
    private String url;
    private String title;

    private long lastBackPressTime;

    /**
     * Not set in this class; the subclass assigns it before this class's onCreate, which relies on
     * it being non-null.
     */
    BaseApp app;

    /**
     * Written by the fetch thread and read on the main thread in onPause; volatile makes the
     * latest write visible, but it stays null until the first fetch completes.
     */
    private volatile String networkTime;

    private Intent timeServiceIntent;

    public void fetchNetworkTime(){
        new Thread(){
            @Override
            public void run() {
                try {
                    //取得资源对象
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");
                    //生成连接对象
                    URLConnection uc;
                    uc = url.openConnection();
                    //发出连接
                    uc.connect();
                    //读取网站日期时间
                    long ld = uc.getDate();
                    // getDate gives the Date header in milliseconds, or 0 when it is absent, which
                    // would format as 1970-01-01 08:00:00 in GMT+8. Only HTTP connections are
                    // disconnected explicitly.
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Date date = new Date(ld);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    networkTime = sdf.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main2_home_finish_img:
                startActivity(new Intent(app, MainActivity_.class));
                break;
            case R.id.main2_public_finish_img:
                startActivity(new Intent(app, PublicAssemblyActivity_.class));
                break;
            case R.id.main2_nine_vip_img:
                // If the merchant package is installed, its splash activity is started by explicit
                // class name; otherwise the in-app NineVipActivity_ screen opens.
                if (AppUtils.isAppInstalled(this, "com.peltania.merchant")) {
                    Intent intent = new Intent();
                    intent.setClassName("com.peltania.merchant", "com.peltania.merchant.ui.SplashActivity_");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(app, NineVipActivity_.class));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // A first press, or one more than 3000 ms after the last, only shows a hint and records
        // the time. For example, presses at 10000 and 12500 ms exit, while presses at 10000 and
        // 13500 ms only re-arm.
        if (curTime - lastBackPressTime > 3000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = curTime;
        } else {
            // The service is stopped only when the count is below 10, but the count is saved
            // either way so a relaunch on the same day resumes from it.
            if(app.pendingCount < 10) {
                stopService(timeServiceIntent);
            }
            app.preferences.edit().putInt("minute", app.pendingCount).apply();
            LogUtils.log("---" + app.pendingCount);
            super.onBackPressed();
            // Finishing all tracked activities and then exiting the JVM tears down the whole app,
            // not just this screen.
            BaseApp.getInstance().finishAllActivities();
            System.exit(1);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 初始化极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);

        Intent intent = this.getIntent();
        actionTag = intent.getStringExtra("actionTag");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // Only an intent whose actionTag extra is the literal string actionTag and that carries a
        // non-empty url opens the web view; the rest of onCreate still runs afterwards.
        if ("actionTag".equals(actionTag)) {
            if (url != null && !"".equals(url)) {
                Intent i = new Intent(app, WebViewActivity_.class);
                i.putExtra("url", url);
                i.putExtra("title", title);
                startActivity(i);
            }
        }

        String registrationID = JPushInterface.getRegistrationID(app);
        // A null id is skipped, so a previously stored id stays in place.
        if (registrationID != null) {
            BaseApp.getInstance().preferences.edit().putString("registerId", registrationID).apply();
        }
        LogUtils.log("---" + registrationID);

        app.deviceId = AppUtils.getChannel(app);

        timeServiceIntent = new Intent(this, TimeService.class);
        final Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DATE);
        // Compares day-of-month values. A stored 14 with today 15 gives differ 1 and resets the
        // minute count. A missing date key defaults to today, so the first run gives 0 and no
        // reset.
        int differ = today - app.preferences.getInt("date", today);
        if (differ != 0) {
            app.preferences.edit().putInt("minute", 0).apply();
            app.preferences.edit().putInt("date", today).apply();
        }
        app.pendingCount = app.preferences.getInt("minute", 0);
        // Starts the timer service while the stored count is 10 or less; for example, 10 starts it
        // and 11 does not.
        if (app.pendingCount <= 10) {
            startService(timeServiceIntent);
        }
        LogUtils.log("minute---" + app.pendingCount);

        AppHelper.uploadChannelStatistics(1);
        AppHelper.uploadChannelStatistics(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any OkHttpUtils requests tagged with this activity so their callbacks do not
        // reach a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports whatever the last fetch produced, which may be null or from an earlier visit if
        // the fetch thread has not finished yet.
        AppHelper.recordPageView(1043, networkTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so the next pause can report a fresh network time.
        fetchNetworkTime();
    }

}
