// Stand-in for the OkHttpUtils library (not served): answer callback; parsing runs off the main thread, the rest on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** No answer (response null) or an unsuccessful HTTP status (with its response). */
    public void onFailure(Call call, Response response, Exception e) {
        onError(call, e);
    }
}
