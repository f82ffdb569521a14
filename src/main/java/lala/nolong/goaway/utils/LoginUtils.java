/*
 * Sends the login action as a broadcast limited to this app's own package, so only receivers
 * inside the app get it.
 */
package lala.nolong.goaway.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The broadcast sent after a successful login (logout sends "app.kamu.hebat").
 */
public class LoginUtils {

    public static final String LOGIN_ACTION = "app.kamu.hebat.login";

    public static void sendLoginBroadcast(Context context) {
        Intent intent = new Intent(LOGIN_ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
