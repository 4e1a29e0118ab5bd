/*
 * Application class that keeps app-wide state in public fields and a static instance. onCreate
 * sets the instance first, then opens the "spf" preferences, registers the WeChat API, configures
 * the shared image loader and config manager, registers a connectivity receiver, relaxes
 * StrictMode on API 24 and later, and starts crash reporting and analytics. Activities are held in
 * a list so one or all of them can be finished; saveLoginInfo writes login values to the
 * preferences opened in onCreate, so it works only after onCreate.
 */
package com.peltania.peltania;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import com.peltania.peltania.bean.DistrictChoiceTreeBean;
import com.peltania.peltania.bean.UserQueryBean;
import com.peltania.peltania.receive.NetworkStateReceiver;
import com.peltania.peltania.utils.AppConfigManager;
import com.peltania.peltania.utils.Logger;
import com.mob.MobApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class BaseApp extends MobApplication {

    public boolean isDebug;
    public SharedPreferences preferences;
    public String city;
    public String district;
    /**
     * Tracked by index; finishActivity(i) finishes and removes entry i, shifting later entries
     * down by one.
     */
    public List<AppCompatActivity> activities = new ArrayList<>();
    public IWXAPI wxApi;
    public String location = "";
    public boolean hasUpdate = false;
    public String accessToken;
    public String deviceId;
    public String sessionId;
    public double longitude;
    public double latitude;
    public String payingUserId;
    public String province;
    public int pendingCount;
    public ArrayList<DistrictChoiceTreeBean.DataEntity> districts = new ArrayList<>();
    public String token;
    public UserQueryBean userQuery;
    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static BaseApp instance;
    public String userId;
    public boolean enableCache =true;
    public boolean enableLog =true;
    public Logger deviceHelper;
    public String appVersion;

    public static BaseApp getInstance() {
        return instance;
    }

    public static void initImageLoader(Context context) {
        // The loader is a process-wide singleton configured once, so a second call returns here.
        if(ImageLoader.getInstance().isInited())
            return;

        // Thread priority 3 (NORM_PRIORITY 5 minus 2), newest requests served first, 2 MB memory
        // cache, 50 MB disk cache, and cache files named by the MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void finishActivity(int activityIndex) {
        // The index must be in range or get throws IndexOutOfBoundsException before anything is
        // finished.
        activities.get(activityIndex).finish();
        activities.remove(activityIndex);
    }
    //保存用户信息
    public void saveLoginInfo(String account,String password,String pwd){
        // Three separate edits, each applied asynchronously; the password argument goes under
        // "loginPwdMd5" and pwd under "loginPwd".
        preferences.edit().putString("loginAccount",account).apply();
        preferences.edit().putString("loginPwdMd5",password).apply();
        preferences.edit().putString("loginPwd",pwd).apply();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    public void finishAllActivities() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }

        // The list is cleared only after the loop so indexes stay valid while finishing.
        activities.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of onCreate, so anything called below can already reach getInstance.
        instance = this;
        preferences = getSharedPreferences("spf", Context.MODE_PRIVATE);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        HandlerThread ht = new HandlerThread("global_worker_thread");
        ht.start();

        initImageLoader(this);

        AppConfigManager.getInstance().init(this);
        NetworkStateReceiver networkReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application, so the receiver stays registered for the life of the
        // process.
        registerReceiver(networkReceiver, intentFilter);
        deviceHelper = Logger.getInstance(this);

        // Replaces the VM policy with one built with no detections, so no VM-level StrictMode
        // checks stay active.
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //设置是否对日志信息进行加密, true表示加密。false表示不加密
        UMConfigure.setEncryptEnabled(true);
        // Uncaught exceptions are left to the crash reporter started above rather than also
        // captured by analytics.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }
}
