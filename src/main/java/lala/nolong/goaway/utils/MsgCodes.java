/*
 * Routes a failed server reply by its code: the login and token codes go out as EventBus events
 * for other screens to act on, and any other code shows the server's own message.
 */
package lala.nolong.goaway.utils;

import android.content.Context;

import com.example.mylibrary.entity.loginMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a server reply whose code is not 1 (success).
 */
public class MsgCodes {

    /** The request needs a signed-in user: the login screen is opened. */
    public static final int NOT_LOGIN = -1;
    /** The token has expired: the main screen swaps it for a new one. */
    public static final int TOKEN_EXPIRED = -2;

    public static void showTips(Context context, int code, String msg) {
        if (code == NOT_LOGIN) {
            EventBus.getDefault().post(new loginMessageEvent("goLogin"));
        } else if (code == TOKEN_EXPIRED) {
            EventBus.getDefault().post(new loginMessageEvent("swapToken"));
        } else {
            // A null or empty msg shows nothing, because showToastSafe returns early on it.
            ToastUtil.showToastSafe(msg);
        }
    }
}
