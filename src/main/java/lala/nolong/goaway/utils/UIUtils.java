/*
 * Small helpers built on the application instance. They read resources, inflate layouts without a
 * parent, read the token and phone number stored at login, and turn a failed OkGo response into a
 * toast. Because they use the application context, they work without an activity.
 */
package lala.nolong.goaway.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lala.nolong.goaway.R;
import lala.nolong.goaway.manager.NolongApplication;

/**
 * Resources, layouts and the signed-in user's stored values, through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return NolongApplication.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static View inflate(int layoutId) {
        // Inflating with a null root ignores the layout_* attributes of the root view until the
        // view is added to a parent.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /** The token saved at login under "token", or "" when signed out. */
    public static String getUserToken(Context context) {
        return SharedPreferencesUtils.getString(context, "token", "");
    }

    /** The phone number saved at login under "pno". */
    public static String getUserPhone(Context context) {
        return SharedPreferencesUtils.getString(context, "pno", "");
    }

    /** Shows why a request failed: no connection, a timeout, or the server's HTTP status. */
    public static void handleFailure(Context context, Response<String> response) {
        // A null response is treated like one with no exception, so it reaches the generic
        // message.
        Throwable e = response == null ? null : response.getException();
        String msg;
        // Exceptions are checked before the status code, so a timeout or missing connection wins
        // over any code the response holds.
        if (e instanceof SocketTimeoutException) {
            msg = getString(R.string.request_timeout);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = getString(R.string.request_no_connect);
        } else if (response != null && response.code() > 0) {
            // A positive code means the server answered, so a 500 shows the server-error text
            // followed by " (500)".
            msg = getString(R.string.request_server_error) + " (" + response.code() + ")";
        } else {
            // Used when there is no known exception and no status code.
            msg = getString(R.string.request_failed);
        }
        ToastUtil.showToastSafe(msg);
    }
}
