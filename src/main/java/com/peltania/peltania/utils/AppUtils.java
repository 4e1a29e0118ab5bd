/*
 * Gathers stateless helpers for screens: sizing, phone intents, input and package lookups, app
 * state, a once-per-version guide flag and notification settings. Each method works only from its
 * arguments and the system services it queries; the version lookups fall back to an empty string
 * and 0, and shouldShowGuide compares against that code.
 */
package com.peltania.peltania.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

public class AppUtils {

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 弹窗时调暗窗口，1f 恢复
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed attributes take effect only once set back on the window; alpha runs from 0,
        // clear, to 1, opaque.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 按屏幕宽度排布：宽 = (屏幕宽 - 左右边距) / 列数，高 = 宽 × 高宽比
     */
    public static void setViewSizeByRatio(Context context, View view, double heightToWidth, int horizontalMargin, int columns) {
        // Integer division in pixels: a 1080 px screen, 60 px margin and 3 columns give 340 wide,
        // and a ratio of 0.75 gives 255 high; 0 columns throws ArithmeticException.
        int width = (context.getResources().getDisplayMetrics().widthPixels - horizontalMargin) / columns;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = (int) (width * heightToWidth);
        view.setLayoutParams(params);
    }

    /**
     * 拨打电话（调用方已检查 CALL_PHONE 权限）
     */
    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_CALL places the call at once, unlike ACTION_DIAL in dialPhone, which waits for
        // the user.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * 打开拨号盘并填入号码，由用户确认后拨出（网页给出的号码）
     */
    public static void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * 11 位手机号
     */
    public static boolean isMobileNumber(String phone) {
        // Eleven digits: a 1, then 3 to 9, then nine more; "13900139000" passes, "2390013900"
        // fails, and null gives false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 短信签名用的时间戳（毫秒）
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 渠道：清单 meta-data "CHANNEL"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data at all or no string under CHANNEL.
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 应用状态：1 前台，2 后台，3 未运行
     */
    public static int getAppState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task, the one in front, can yield 1; any task whose base activity is in
        // the package yields 2; no match or no task list yields 3.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null || tasks.isEmpty()) {
            return 3;
        }
        if (tasks.get(0).topActivity != null && packageName.equals(tasks.get(0).topActivity.getPackageName())) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * 图片宽高比（取整）
     */
    public static int getImageRatio(Bitmap bitmap) {
        // Rounded float division: 1920 × 1080 gives 1.78, so 2; 1080 × 1920 gives 0.56, so 1.
        return Math.round((float) bitmap.getWidth() / bitmap.getHeight());
    }

    /**
     * 首次安装或升级后显示引导页，显示过的版本记下来
     */
    public static boolean shouldShowGuide(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("spf", Context.MODE_PRIVATE);
        int versionCode = getVersionCode(context);
        // The -1 default differs from the 0 fallback and from any real version code, so a first
        // run returns true; the code is saved before the guide shows, so a second call for the
        // same version returns false.
        if (preferences.getInt("guideVersionCode", -1) == versionCode) {
            return false;
        }
        preferences.edit().putInt("guideVersionCode", versionCode).apply();
        return true;
    }

    /**
     * 打开本应用的通知设置
     */
    public static void openMessageSettings(Activity activity) {
        Intent intent;
        // API 26 added the per-app notification settings action; earlier versions get the app's
        // details page instead.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any lookup failure counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
