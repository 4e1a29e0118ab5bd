/*
 * Turns an HTTP response into its body text and checks a JSON envelope before handing the text to
 * subclasses. parseNetworkResponse reads the body as a String, and onResponse passes it to
 * handleResult. handleResult calls onSuccess only when the JSON field code is 10000 and otherwise
 * toasts codeText. onFailure picks a toast from connectivity and the status code.
 */
package com.peltania.peltania.utils;

import android.widget.Toast;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResultCallback extends Callback {
    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return readBody(response);
    }

    @Override
    public void onFailure(Call call, Response response, Exception e) {
        // When both NetworkUtil checks fail, the status code is not inspected at all.
        if (!NetworkUtil.isWifiConnected(BaseApp.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApp.getInstance())) {
            Toast.makeText(BaseApp.getInstance(), "网络不通", Toast.LENGTH_SHORT).show();
        } else {
            if (response == null) {//无响应
                Toast.makeText(BaseApp.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else if (response.code() >= 400 && response.code() < 500) {//客户端错误 400-499
                Toast.makeText(BaseApp.getInstance(), R.string.client_error, Toast.LENGTH_SHORT).show();
            } else if (response.code() >= 500) {//服务器错误
                Toast.makeText(BaseApp.getInstance(), R.string.server_error, Toast.LENGTH_SHORT).show();
            } else {
                // Any other code that reaches this path, such as a 3xx, gets the generic hint.
                Toast.makeText(BaseApp.getInstance(), R.string.exception_hint, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because parseNetworkResponse returns readBody's String; an override of
        // readBody must keep returning a String.
        handleResult((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    public abstract void onSuccess(String result);

    public String readBody(Response response) throws IOException {
        // Reads the whole body into memory; an OkHttp body can be read only once.
        return response.body().string();
    }

    public void handleResult(String result) {
        // A null or empty body is dropped with neither a callback nor a toast.
        if (result != null && !"".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");

                if (code == 10000) {
                    onSuccess(result);
                } else {
                    // A missing codeText, like a missing or non-integer code, throws JSONException
                    // and ends in the generic toast below.
                    String codeText = json.getString("codeText");
                    Toast.makeText(BaseApp.getInstance(), codeText, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(BaseApp.getInstance(), R.string.exception_hint, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
