/*
 * Shows a three-image intro pager; leaving it, by tapping the last image or dragging past the
 * right end, starts the next screen and closes this one. Each resume starts a thread that reads
 * the Date header from a fixed web address and stores it formatted in serverTime, which onPause
 * reports with the page view. The last-image tap also prepares the app object: the channel id, a
 * per-day counter kept in preferences that decides whether TimeService starts, channel statistics
 * uploads, and a device identifier built from build properties.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.adapter.GuidePagerAdapter;
import com.peltania.peltania.service.TimeService;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ViewPager guideViewPager;
    RadioButton firstRadio;
    RadioButton secondRadio;
    RadioButton thirdRadio;
    RadioButton fourthRadio;

    private GuidePagerAdapter pagerAdapter;
    private ArrayList<View> pageViews = new ArrayList<>();
    private int currentPage;
    /**
     * Handles on the pager's private edge-glow fields; rightEdge tells onPageScrollStateChanged
     * that the user dragged past the last page.
     */
    private Field leftEdgeField;
    private Field rightEdgeField;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    /**
     * Written by the background thread and read on the main thread in onPause, hence volatile;
     * null until the first fetch finishes.
     */
    private volatile String serverTime;
    private Intent timeServiceIntent;
    BaseApp app;

    public GuideActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is used only from API level 19 upward.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void initViews() {
        setupPager();
    }

    public void setupPager() {
        // Only three pages exist, so the fourth indicator is hidden.
        fourthRadio.setVisibility(View.GONE);
        try {
            // getDeclaredField searches only the pager's runtime class; if it throws, the error is
            // logged, the edges stay null and the drag-past-end exit never fires.
            leftEdgeField=guideViewPager.getClass().getDeclaredField("mLeftEdge");
            rightEdgeField = guideViewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(guideViewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(guideViewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Page i shows image guide(i+1); only the last image is clickable and leads on through
        // onClick.
        for (int i = 0; i < 3; i++) {
            View guideView = (View) this.getLayoutInflater().inflate(R.layout.guide_pager_layout, null);
            ImageView imageView = (ImageView) guideView.findViewById(R.id.guide_pager_iv);
            if (i == 0) {
                imageView.setImageResource(R.mipmap.guide1);
            } else if (i == 1) {
                imageView.setImageResource(R.mipmap.guide2);
            } else if (i == 2) {
                imageView.setImageResource(R.mipmap.guide3);
                imageView.setOnClickListener(this);

            }
            pageViews.add(guideView);
        }
        pagerAdapter = new GuidePagerAdapter(pageViews);
        guideViewPager.setAdapter(pagerAdapter);
        guideViewPager.addOnPageChangeListener(this);
        guideViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void fetchServerTime() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Sets the process-wide default time zone, not only this thread's formatting.
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    // getDate gives the Date header in milliseconds, or 0 when the header is
                    // absent.
                    long dateL = conn.getDate();
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                    Date date1 = new Date(dateL);
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    serverTime = sd.format(date1);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Keeps the indicator radio in step with the page; a position outside 0..2 changes
        // nothing.
        switch (position) {
            case 0:
                firstRadio.setChecked(true);
                break;
            case 1:
                secondRadio.setChecked(true);
                break;
            case 2:
                thirdRadio.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs on any scroll-state change while the right edge glow is still active, that is after
        // dragging past the last page.
        if (rightEdge != null && !rightEdge.isFinished()) {
            startActivity(new Intent(this, SelectAppTypeActivity_.class));
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on each resume so onPause can report a fresh value if the thread has finished
        // by then.
        fetchServerTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.recordPageView(1015, serverTime);
    }

    @Override
    public void onClick(View view) {
        app.deviceId = AppUtils.getChannel(app);
        timeServiceIntent = new Intent(this, TimeService.class);
        int date = Calendar.getInstance().get(Calendar.DATE);
        // The preference default is today's date, so a first run never resets; on a new day the
        // minute counter goes back to 0.
        if (date != app.preferences.getInt("date", date)) {
            app.preferences.edit().putInt("minute", 0).apply();
            app.preferences.edit().putInt("date", date).apply();
        }
        app.pendingCount = app.preferences.getInt("minute", 0);
        // Example: a counter of 10 still starts the service, 11 does not.
        if (app.pendingCount <= 10) {
            startService(timeServiceIntent);
        }
        LogUtils.log("minute---" + app.pendingCount);
        //渠道统计
        AppHelper.uploadChannelStatistics(1);
        AppHelper.uploadChannelStatistics(2);
        //由设备参数和序列号生成设备标识
        String buildInfo = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
        String serial;
        // The serial is read by reflection; if that throws, the literal "serial" is hashed
        // instead, so the identifier is still built.
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
            app.appVersion = new UUID(buildInfo.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        app.appVersion = new UUID(buildInfo.hashCode(), serial.hashCode()).toString();
        // Opens the main screen and closes the guide with onBackPressed.
        startActivity(new Intent(this, MainActivity_.class));
        onBackPressed();
    }

}
