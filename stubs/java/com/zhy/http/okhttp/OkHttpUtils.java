// Stand-in for the OkHttpUtils library (not served): builds requests and hands them on to okhttp.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private OkHttpClient okHttpClient;
    private Handler mainHandler;

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** The client is made on first use, so proxy and trust-store settings made before it apply. */
    private synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return okHttpClient;
    }

    public void execute(RequestCall requestCall, final Callback callback) {
        getOkHttpClient().newCall(requestCall.getRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response to a canceled call is still parsed and passed to onResponse here,
                // unlike OkHttpUtils, which reports it to the callback as a failure.
                try {
                    if (!response.isSuccessful()) {
                        sendFailure(call, response, new IOException("request failed, response code: " + response.code()), callback);
                        return;
                    }
                    sendSuccess(callback.parseNetworkResponse(response), callback);
                } catch (Exception e) {
                    sendFailure(call, response, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object result, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    private void sendFailure(final Call call, final Response response, final Exception e, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, response, e);
            }
        });
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        OkHttpClient client;
        synchronized (this) {
            client = okHttpClient;
        }
        if (client == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
