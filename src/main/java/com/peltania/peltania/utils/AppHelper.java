/*
 * Gathers static helpers for dialogs, login state and reporting to the server. Each network helper
 * sends or fetches JSON through OkHttpUtils with an anonymous JsonResultCallback. Its onResponse
 * casts the raw response to String and passes it to handleResult, so any parsing happens there.
 * State is read from and written to the BaseApp singleton: device id, app version, user id,
 * preferences and the districts list. The uploads are fire-and-forget: no caller is told whether
 * they succeeded.
 */
package com.peltania.peltania.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.peltania.peltania.bean.ChannelStatisticsPBean;
import com.peltania.peltania.bean.DistrictChoiceTreeBean;
import com.peltania.peltania.bean.StatisticsPBean;
import com.peltania.peltania.ui.LoginActivity_;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {

    /**
     * Builds a cancelable dialog whose only content is the dialog_progress layout but does not
     * show it; the caller shows and dismisses it.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.NewCircleProgress);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_progress, null);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        return dialog;
    }

    public static void uploadChannelStatistics(final int statisticsType) {
        String content = JSON.toJSONString(new ChannelStatisticsPBean(BaseApp.getInstance().deviceId,BaseApp.getInstance().appVersion,statisticsType,BaseApp.getInstance().userId,20));
        OkHttpUtils
                .postString()
                .url("http://www.homebuild.example/api/appApplicationData/addData")
                .content(content)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        // A body counts as accepted only if it is non-empty and carries code
                        // 10000, and then the only effect is a log line. Other codes are ignored,
                        // and JSON errors are printed and dropped.
                        if (result != null && !"".equals(result)) {
                            try {
                                JSONObject resultMap = new JSONObject(result);
                                int status = resultMap.getInt("code");
                                if (status == 10000) {
                                    LogUtils.log("channelValue---"+BaseApp.getInstance().deviceId+"--deviceId--"+BaseApp.getInstance().appVersion+"--statisticsType--"+statisticsType);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                    }

                    // The library hands back the response as an Object. This cast relies on
                    // JsonResultCallback producing a String.
                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    public static void setClickableTextColor(TextView view, boolean isOn) {
        // Clickability and color change together: the main color when the view is enabled, text4
        // when it is disabled.
        view.setClickable(isOn);
        if (isOn) {
            view.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.main));
        }
        else {
            view.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.text4));
        }
    }

    public static void recordButtonHit(Integer buttonId, Integer orderId) {
        // Reports a button hit. The reply is never examined, so failures pass silently.
        String content = JSON.toJSONString(new StatisticsPBean(buttonId, orderId, 20));
        OkHttpUtils
                .postString()
                .url("http://www.homebuild.example/api/data/addButtonHit")
                .content(content)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    public static void recordPageView(final Integer fragmentId, final String fragmentName) {
        // A null name skips reporting entirely.
        if (fragmentName != null) {
            // Runs on a new thread because the time lookup below opens a blocking connection,
            // which Android forbids on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        // TimeZone.setDefault changes the default zone for the whole process, not
                        // just for this formatter.
                        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        URL url = new URL("http://m.baidu.com");
                        URLConnection uc = url.openConnection();
                        uc.connect();
                        // The timestamp comes from the server's Date header, not the device clock.
                        // getDate returns 0 when that header is missing, which formats here as
                        // 1970-01-01 08:00:00.
                        long date = uc.getDate();
                        if (uc instanceof HttpURLConnection) {
                            ((HttpURLConnection) uc).disconnect();
                        }
                        Date d = new Date(date);
                        String content = JSON.toJSONString(new StatisticsPBean(fragmentId, fragmentName, df.format(d), BaseApp.getInstance().appVersion, 20));
                        LogUtils.log(fragmentName+"--"+df.format(d));
                        OkHttpUtils
                                .postString()
                                .url("http://www.homebuild.example/api/data/addPageView")
                                .content(content)
                                .build()
                                .execute(new JsonResultCallback() {
                                    @Override
                                    public void handleResult(String result) {
                                        super.handleResult(result);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                    }

                                    @Override
                                    public void onFailure(Call call, Response response, Exception e) {
                                        super.onFailure(call, response, e);
                                    }

                                    @Override
                                    public void onResponse(Object response) {
                                        handleResult((String) response);
                                    }
                                });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 判断是否登录了
     */
    public static boolean isLoggedIn() {
        // Logged in means both the loginAccount and loginPwdMd5 preferences are non-empty; nothing
        // here checks them against the server.
        String loginAccount = BaseApp.getInstance().preferences.getString("loginAccount","");
        String loginPwdMd5 = BaseApp.getInstance().preferences.getString("loginPwdMd5","");
        if ("".equals(loginAccount) || "".equals(loginPwdMd5)) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the district tree and, when the reply carries code 10000, replaces the contents of
     * BaseApp's districts list.
     */
    public static void loadDistrictTree() {
        OkHttpUtils
                .get()
                .url("http://www.homebuild.example/api/area/tree")
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void handleResult(String result) {
                        if (result != null && !"".equals(result)) {
                            try {
                                JSONObject resultMap = new JSONObject(result);
                                int status = resultMap.getInt("code");
                                if (status == 10000) {
                                    DistrictChoiceTreeBean districts = com.alibaba.fastjson.JSONObject.parseObject(result, DistrictChoiceTreeBean.class);
                                    if (districts.getData() != null) {
                                        // The list is cleared and refilled in place rather than
                                        // reassigned, so any code holding the same list sees the
                                        // new data. A null data field leaves the old entries
                                        // untouched.
                                        BaseApp.getInstance().districts.clear();
                                        BaseApp.getInstance().districts.addAll(districts.getData());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResult((String) response);
                    }
                });
    }

    public static void showLoginDialog(final Context context) {
        AlertDialog.Builder loginBuilder = new AlertDialog.Builder(context);
        loginBuilder.setTitle("提示");
        // The negative button has no listener, so it only dismisses the dialog.
        loginBuilder.setMessage("尊敬的客户您好，您还未登录哦！")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent(context, LoginActivity_.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
    
    /**
     * Asks the package manager for every activity that accepts a plain-text ACTION_SEND and
     * reports whether any of them belongs to the package named below. An app that offers no such
     * activity reads as not installed.
     */
    public static boolean isWeiboInstalled(Context context) {  
        Intent intent = new Intent(Intent.ACTION_SEND);  
        intent.setType("text/plain");
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY); 
        ResolveInfo item = null;
        for (ResolveInfo resolveInfo : resInfo) {  
            if ("com.sina.weibo".equals(resolveInfo.activityInfo.applicationInfo.packageName)) {
            	item = resolveInfo;
            	break;
            }
        }  
  
        return item != null;
    } 
}
