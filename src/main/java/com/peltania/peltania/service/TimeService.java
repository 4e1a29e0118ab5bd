/*
 * Counts minutes of app use in BaseApp.pendingCount and reports them once ten are reached.
 * onCreate restores the count from the "minute" preference, and a Timer then adds one each minute.
 * From ten on, every tick posts a statistics record until a response with code 10000 saves the
 * count and cancels the timer. onDestroy stops the timer and saves the count, so the count carries
 * over to the next start.
 */
package com.peltania.peltania.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.peltania.peltania.BaseApp;
import com.peltania.peltania.bean.ChannelStatisticsPBean;
import com.peltania.peltania.utils.JsonResultCallback;
import com.peltania.peltania.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeService extends Service {

    private BaseApp app = BaseApp.getInstance();
    private Timer timer;

    public void uploadStatistics() {
        ChannelStatisticsPBean bean = new ChannelStatisticsPBean(app.deviceId, app.appVersion, 5, app.userId, 20);
        String json = JSON.toJSONString(bean);
        OkHttpUtils.postString()
                .url("http://www.decor-platform.example/api/appApplicationData/addData")
                .content(json)
                .build()
                .execute(new JsonResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void handleResult(String response) {
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a code of 10000 stops the uploads. Any other code, an empty
                                // body or a JSON error leaves the timer running, so the record is
                                // posted again on the next tick.
                                if (jsonObject.getInt("code") == 10000) {
                                    app.preferences.edit().putInt("minute", app.pendingCount).apply();
                                    timer.cancel();
                                    LogUtils.log("channelValue---" + app.deviceId
                                            + "deviceId---" + app.appVersion
                                            + "statisticsType---5");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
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

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Example: a stored value of 7 reaches 10 after three ticks, at one, two and three
        // minutes, so the first upload goes out three minutes after start.
        app.pendingCount = app.preferences.getInt("minute", 0);
        // The day being counted, so that the next day's start resets "minute".
        app.preferences.edit().putInt("date", Calendar.getInstance().get(Calendar.DATE)).apply();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                app.pendingCount += 1;
                if (app.pendingCount >= 10) {
                    uploadStatistics();
                }
            }
        };

        timer.schedule(task, 60000, 60000);
    }

    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        timer.cancel();
        app.preferences.edit().putInt("minute", app.pendingCount).apply();
        LogUtils.log("---" + app.pendingCount);
        super.onDestroy();
    }
}
