// Stand-in for OkGo 3's AbsCallback<T>: converts the raw response and receives the request's events on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Runs on OkHttp's thread; a throw here turns the call into onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Called on the calling thread before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /**
     * Logs a warning, whereas OkGo's AbsCallback prints the exception's stack trace instead.
     */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed: " + response.code(), response.getException());
    }

    /** Called last, after onSuccess or onError. */
    public void onFinish() {
    }
}
