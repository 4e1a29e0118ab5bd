/*
 * Runs the screen for choosing where to go next: the home screen, publishing, or the merchant app
 * or membership page, with clicks routed to onClick by the subclass that binds the layout. On
 * creation it initialises push, opens a web page when the launch intent carries a marked link,
 * stores the push registration id and channel, and starts the timing service depending on the
 * day's stored minute count. Every resume starts a thread that fetches server time into
 * networkTime, and every pause passes that value to recordPageView. A second back press within
 * three seconds saves the minute count and ends the process.
 */
package com.peltania.peltania.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.service.TimeService;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.AppHelper;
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

public class SelectAppTypeActivity extends AppCompatActivity {

    /**
     * Application instance, assigned by the subclass before this class's onCreate runs; onCreate,
     * onClick and onBackPressed all read it.
     */
    BaseApp app;

    /**
     * Extras read from the starting intent in onCreate; they are used only for the web-view
     * redirect there.
     */
    private String actionTag;

    private String url;
    private String title;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Built in onCreate and reused by onBackPressed, so the same service that was started is the
     * one stopped.
     */
    private Intent timeServiceIntent;

    //网络时间
    private volatile String networkTime;

    //在子线程获取网络时间
    public void fetchNetworkTime() {
        // The fetch runs off the main thread because it does network I/O; an IOException is only
        // logged and leaves networkTime at its previous value.
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    // Sets the process-wide default time zone, so the formatter below renders the
                    // server time in GMT+8.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");    //取得资源对象
                    URLConnection uc = url.openConnection();    //生成连接对象
                    uc.connect();   //发出连接
                    // Reads the response's Date header as milliseconds since the epoch;
                    // URLConnection returns 0 when the header is absent, which formats here as
                    // 1970-01-01 08:00:00.
                    long ld = uc.getDate(); //取得网站日期时间
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Date date = new Date(ld);    //转换为标准时间对象
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // Written from the background thread; the field is volatile so onPause on the
                    // main thread sees the latest value, or null if no fetch has finished yet.
                    networkTime = sdf.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * @Description: 后退键监听，延迟退出
     */
    @Override
    public void onBackPressed() {
        // Example: presses at 10000 and 12000 ms differ by 2000, so the second press exits; a
        // press more than 3000 ms after the toast shows it again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {


            // The service is stopped only for counts below 10, but the count is saved under
            // "minute" either way so onCreate can pick it up again the same day.
            if (app.pendingCount < 10)
                stopService(timeServiceIntent);
            //存值
            app.preferences.edit().putInt("minute", app.pendingCount).apply();
            LogUtils.log("---" + app.pendingCount);

            super.onBackPressed();
            // Finishes every activity the application tracks, not only this one, before the
            // process exits.
            BaseApp.getInstance().finishAllActivities();
            System.exit(1);
            //杀死进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void onClick(View v) {
        // Each case is one of the three views the subclass binds to this method; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.main2_home_finish_img://进入主页
                startActivity(new Intent(app, MainActivity_.class));
                break;
            case R.id.main2_public_finish_img://去发布
                startActivity(new Intent(app, PublicAssemblyActivity_.class));
                break;
            case R.id.main2_nine_vip_img://已安装商家应用则打开它，否则进入会员页
                // When that package is installed, its splash screen is opened by explicit
                // component; otherwise the in-app membership page opens.
                if (AppUtils.isAppInstalled(this, "com.peltania.merchant")) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.peltania.merchant", "com.peltania.merchant.ui.SplashActivity_");
                    intent.setComponent(cn);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(app, NineVipActivity_.class));
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen is applied from API 19 upward only; older devices keep the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            final Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);

        //若带有跳转信息 则打开对应网页
        Intent intent = getIntent();
        actionTag = intent.getStringExtra("actionTag");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // The redirect fires only when actionTag equals the literal string "actionTag" and url is
        // non-null and non-empty; title may be null and is passed on as is.
        if ("actionTag".equals(actionTag) && url != null && !"".equals(url)) {
            Intent in = new Intent(app, WebViewActivity_.class);
            in.putExtra("url", url);
            in.putExtra("title", title);
            startActivity(in);
        }

        //存储极光ID
        String id = JPushInterface.getRegistrationID(app);
        // The id is stored only when non-null, so a previously stored value survives a null
        // result.
        if (id != null) {
            BaseApp.getInstance().preferences.edit().putString("registerId", id).apply();
        }
        LogUtils.log("---" + id);
        //获取渠道号
        app.deviceId = AppUtils.getChannel(app);

        //计时服务
        timeServiceIntent = new Intent(this, TimeService.class);
        Calendar calendar = Calendar.getInstance();
        //天
        int date = calendar.get(Calendar.DATE);
        // The getInt default is today, so with no stored day there is no reset. Only the day of
        // month is compared: stored 14 and today 15 resets "minute" to 0 and stores 15, while the
        // same day number in a later month does not reset.
        if (date != app.preferences.getInt("date", date)) {
            app.preferences.edit().putInt("minute", 0).apply();
            app.preferences.edit().putInt("date", date).apply();
        }
        //获取分钟数
        app.pendingCount = app.preferences.getInt("minute", 0);
        // Starts the timer for counts 0 through 10; a count of 11 or more leaves it off.
        if (app.pendingCount <= 10) {
            startService(timeServiceIntent);
        }
        LogUtils.log("minute---" + app.pendingCount);

        //渠道统计
        AppHelper.uploadChannelStatistics(1);
        AppHelper.uploadChannelStatistics(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this activity so their callbacks don't run after
        // destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls recordPageView with 1043 and the latest fetched time; the fetch started in
        // onResume may not have finished, so this can be an earlier visit's time or null.
        AppHelper.recordPageView(1043, networkTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread is started on every resume, so each visit refreshes networkTime.
        fetchNetworkTime();
    }

}
