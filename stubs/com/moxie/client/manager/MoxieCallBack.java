// Stand-in for the Moxie SDK's MoxieCallBack: receives task status and errors on the main thread.
package com.moxie.client.manager;

import android.util.Log;

import com.moxie.client.exception.MoxieException;

public abstract class MoxieCallBack {

    /** Returns true when the app has handled the status and the SDK may close. */
    public abstract boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);

    public void onError(MoxieContext moxieContext, MoxieException e) {
        Log.e("MoxieSDK", "task error", e);
    }
}
