// Stand-in for OkGo 2.x (com.lzy.okgo), not the real library: the callback of a request. convertSuccess
// runs on OkHttp's thread; onSuccess and onError are called on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns the response into the result (runs on OkHttp's thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.e("OkGo", "request failed", e);
    }
}
