// Stand-in for OkGo 2.x (com.lzy.okgo), not the real library: the common part of a request, which
// runs the call on OkHttp's threads and delivers the result to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    protected final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request buildRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getDelivery();
        final Call call;
        try {
            call = OkGo.getOkHttpClient().newCall(buildRequest());
        } catch (final Exception e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(delivery, callback, c, null, e);
            }

            @Override
            public void onResponse(final Call c, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        postError(delivery, callback, c, response,
                                new IllegalStateException("HTTP " + response.code() + " " + url));
                        return;
                    }
                    final T result = callback.convertSuccess(response);
                    response.close();
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, c, response);
                        }
                    });
                } catch (Exception e) {
                    response.close();
                    postError(delivery, callback, c, response, e);
                }
            }
        });
    }

    private static void postError(Handler delivery, final AbsCallback<?> callback, final Call call,
                                  final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
