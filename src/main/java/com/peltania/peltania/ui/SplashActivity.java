/*
 * Runs the launch screen. The subclass's view binding calls initDeviceInfo, which sets image
 * options, starts location, posts routeAfterSplash one second later, requests phone-state
 * permission and derives a device id into app.appVersion. routeAfterSplash either opens the guide
 * or fetches a banner: with a success code and at least one image entry, the first image is shown
 * and a jump to NewSelectAppTypeActivity_ is scheduled three seconds later, while other outcomes
 * navigate at once. Clicks and onPause cancel that jump through the shared handler and
 * jumpRunnable fields, location results are copied into the application object, and resumes and
 * pauses fetch and report network time.
 */
package com.peltania.peltania.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.BannerBean;
import com.peltania.peltania.utils.AppUtils;
import com.peltania.peltania.utils.AppHelper;
import com.peltania.peltania.utils.LogUtils;
import com.peltania.peltania.utils.JsonResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements BDLocationListener {

    /**
     * Views are bound by the subclass when the layout is set and are null until then, so
     * initSplash must run after binding.
     */
    ImageView splashImage;

    ImageView actionImage;

    LinearLayout aheadLayout;

    /**
     * Last parsed banner response; onClick reads it to fill the title and link extras.
     */
    private BannerBean banner;

    BaseApp app;

    /**
     * Replaced in initSplash and again in loadBanner; onClick, onPause and onDestroy act on
     * whichever handler was assigned last.
     */
    private Handler handler;

    /**
     * Timed jump to the selection screen; it stays null until a banner with an image entry is
     * received.
     */
    private Runnable jumpRunnable;

    /**
     * Built in initSplash and used for the banner image load; the loading, empty-URI and failure
     * states all show the launch image.
     */
    private DisplayImageOptions imageOptions;

    //百度定位客户端
    private LocationClient locationClient;

    //网络时间
    private volatile String networkTime;

    /**
     * @Description: 生成自定义设备号
     */
    private void generateDeviceId() {
        // Concatenates "35" with 13 digits, each the length of a build property modulo 10; for
        // example, a BRAND of length 6 adds "6" and a MODEL of length 12 adds "2".
        String id = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String serialNo;
        try {
            // SERIAL is read by reflection; any exception, including a missing field or a null
            // value, goes to the catch branch, which hashes the literal "serial" instead.
            serialNo = android.os.Build.class.getField("SERIAL").get(null).toString();
            // The UUID's high and low 64 bits are the two string hash codes widened from int, so
            // the same build properties and serial give the same id on every run.
            UUID deviceUuid = new UUID(id.hashCode(), serialNo.hashCode());
            // The value lands in app.appVersion, which onRequestPermissionsResult overwrites with
            // the telephony device id once the permission is granted.
            app.appVersion = deviceUuid.toString();
        } catch (Exception e) {
            serialNo = "serial";
            UUID deviceUuid = new UUID(id.hashCode(), serialNo.hashCode());
            app.appVersion = deviceUuid.toString();
        }
    }

    /**
     * @Description: SplashActivity 启动页 各种操作完成之后跳转的界面
     */
    private void routeAfterSplash() {
        // A leftover peltania.apk in the external storage root is deleted on every route.
        File file = new File(Environment.getExternalStorageDirectory(),
                "peltania.apk");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        // When the guide is due, isDebug is set to true and the inherited onBackPressed finishes
        // the splash; the banner request is skipped.
        if (AppUtils.shouldShowGuide(this)) {
            app.isDebug = true;
            startActivity(new Intent(this, GuideActivity_.class));
            onBackPressed();
        } else {
            loadBanner();
        }
    }

    /**
     * @Description: 定位
     */
    private void startLocation() {
        //定位参数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09Ⅱ");
        // Address lookup is requested because onReceiveLocation copies province, city and district
        // from the result.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        // The client uses the application context and is kept in a field so onDestroy can stop it.
        locationClient = new LocationClient(app, option);
        //注册位置监听函数
        locationClient.registerLocationListener(this);
        //启动定位
        locationClient.start();
    }

    /**
     * @Description: 初始化设备信息
     */
    public void initDeviceInfo() {

        initSplash();

        // Both branches derive the device id at once; when the permission is missing it is also
        // requested with code 3, and the answer may later replace that id.
        if (ActivityCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //没有获得权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
            generateDeviceId();
        } else {
            generateDeviceId();
        }
        LogUtils.log("设备id---" + app.appVersion);
    }

    /**
     * @Description: 初始化 加载banner
     */
    public void initSplash() {
        //显示图片的配置
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.launch)
                .showImageForEmptyUri(R.mipmap.launch)
                .showImageOnFail(R.mipmap.launch)
                .build();
        //图片加载成功后才可点击
        actionImage.setClickable(false);
        //开始定位
        startLocation();
        // The route is posted with a 1000 ms delay, so the launch image stays at least one second
        // before any navigation; onDestroy drops the post if the activity dies first.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                routeAfterSplash();
            }
        };
        handler = new Handler();
        handler.postDelayed(runnable, 1000);
    }

    /**
     * @Description: 获取Banner并显示
     */
    public void loadBanner() {
        // The reply arrives through onResponse, which casts it to String and hands it to
        // onSuccess; routing then depends on the code field and the banner contents.
        OkHttpUtils.get().url("http://www.peltania.com/api/content/banner/listNew/2/Banner-102-102").build().execute(new JsonResultCallback() {
            @Override
            public void onSuccess(String response) {
                // A reply that comes after the user has left the splash routes nowhere.
                if (isFinishing()) {
                    return;
                }
                // Routing outcomes: an empty reply, a code other than 10000 or unparseable JSON
                // goes to NewSelectAppTypeActivity_, while a 10000 code whose banner, data or
                // image list is missing or empty goes to MainActivity_.
                if (response != null && !"".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A missing or non-numeric code throws JSONException and takes the catch
                        // branch.
                        int code = object.getInt("code");
                        //10000的时候请求成功
                        if (10000 == code) {
                            // The same text is parsed a second time, with fastjson, into the typed
                            // bean.
                            banner = com.alibaba.fastjson.JSONObject.parseObject(response, BannerBean.class);
                            if (banner == null) {
                                startActivity(new Intent(app, MainActivity_.class));
                                SplashActivity.this.finish();
                            } else {
                                if (banner.getData() == null) {
                                    startActivity(new Intent(app, MainActivity_.class));
                                    SplashActivity.this.finish();
                                } else {
                                    if (banner.getData().getUrlInfo() == null || banner.getData().getUrlInfo().size() == 0) {
                                        startActivity(new Intent(app, MainActivity_.class));
                                        SplashActivity.this.finish();
                                    } else {
                                        //设置背景
                                        ImageLoader.getInstance().displayImage(banner.getData().getUrlInfo().get(0).getImgUrl(), actionImage, imageOptions, new SimpleImageLoadingListener() {
                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                actionImage.setImageBitmap(loadedImage);
                                                actionImage.setClickable(true);
                                                aheadLayout.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        // The launch image is hidden right away, so actionImage
                                        // shows its loading placeholder until the banner arrives.
                                        splashImage.setVisibility(View.GONE);
                                        jumpRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
                                                SplashActivity.this.finish();
                                            }
                                        };
                                        // A new handler replaces the one from initSplash; the 3000
                                        // ms jump runs unless onClick or onPause removes it first.
                                        handler = new Handler();
                                        //定时3秒钟
                                        handler.postDelayed(jumpRunnable, 3000);
                                    }
                                }

                            }
                        } else {
                            startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
                            SplashActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
                        SplashActivity.this.finish();
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
                    SplashActivity.this.finish();
                }
            }

            @Override
            public void handleResult(String message) {

            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // A failure routes straight to the selection screen unless the splash is already
                // finishing.
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
                SplashActivity.this.finish();
            }

            @Override
            public void onResponse(Object result) {
                onSuccess((String) result);
            }
        });
    }

    //在子线程获取网络时间
    public void fetchNetworkTime() {
        // Does the same background fetch as the selection screen: it sets the GMT+8 default zone,
        // reads the server Date header and stores the formatted time in the volatile field.
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                    URL url = new URL("http://m.baidu.com");    //取得资源对象
                    URLConnection uc = url.openConnection();    //生成连接对象
                    uc.connect();   //发出连接
                    long ld = uc.getDate(); //取得网站日期时间
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Date date = new Date(ld);    //转换为标准时间对象
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    networkTime = sdf.format(date);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void onClick(View v) {
        // The jump is removed first so the timed navigation cannot open a second selection screen
        // after a click.
        handler.removeCallbacks(jumpRunnable);
        switch (v.getId()) {
            //快速跳过
            case R.id.splash_ahead_layout:
                startActivity(new Intent(app, NewSelectAppTypeActivity_.class));
                break;
            case R.id.splash_action_pic:
                Intent intent = new Intent(app, NewSelectAppTypeActivity_.class);
                // Title and link are added only where the banner chain is non-null, but the
                // actionTag marker is always set, so the receiver can get the marker with a null
                // url.
                if (banner != null && banner.getData() != null) {
                    intent.putExtra("title", banner.getData().getTitle());
                }
                if (banner != null && banner.getData() != null && banner.getData().getUrlInfo() != null && banner.getData().getUrlInfo().size() > 0) {
                    if (banner.getData().getUrlInfo().get(0) != null) {
                        intent.putExtra("url", banner.getData().getUrlInfo().get(0).getLinkUrl());
                    }
                }
                intent.putExtra("actionTag", "actionTag");
                startActivity(intent);
                break;
        }
        // The splash finishes after any click, including ids the switch does not handle.
        SplashActivity.this.finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {
            final Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //设置Session超时时长为30秒
        StatService.setSessionTimeOut(30);
        //日志发送延迟20秒
        StatService.setLogSenderDelayed(20);
        //设置统计日志发送策略：应用启动时发送
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
        //是否打开调试模式
        StatService.setDebugOn(false);
    }

    @Override
    protected void onDestroy() {
        // handler is null only if initSplash never ran; pending route and jump callbacks are
        // dropped so they cannot start activities after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Location is stopped and the listener removed only when the client was started.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        super.onDestroy();

        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the splash cancels the three-second jump, and nothing reposts it on resume, so
        // after returning only a click moves on.
        handler.removeCallbacks(jumpRunnable);
        // Calls recordPageView with 1011 and the latest fetched time, which may still be null on
        // the first pause.
        AppHelper.recordPageView(1011, networkTime);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Both location and city receive the city name, and every callback overwrites all six
        // application fields.
        app.location = bdLocation.getCity();
        app.province = bdLocation.getProvince();
        app.city = bdLocation.getCity();
        app.district = bdLocation.getDistrict();
        app.longitude = bdLocation.getLongitude();
        app.latitude = bdLocation.getLatitude();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 3:

                // An empty grantResults array counts as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //用户同意，执行操作
                    Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    // On grant, the id derived from build properties is replaced with the
                    // telephony device id.
                    app.appVersion = tm.getDeviceId();
                } else {
                    //用户拒绝，不执行操作
                    Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new time fetch.
        fetchNetworkTime();
    }
}
