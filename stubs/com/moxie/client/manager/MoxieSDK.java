// Stand-in for the Moxie SDK: authorizes a data-source task at once, without the SDK's crawling pages.
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moxie.client.exception.MoxieException;
import com.moxie.client.model.MxParam;

import java.util.UUID;

public class MoxieSDK {

    private static final MoxieSDK INSTANCE = new MoxieSDK();

    private MoxieSDK() {
    }

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    /**
     * After this returns, calls back on the main thread: onError when the user id, api key or
     * task type is missing, else callback with code 1 (task done), the param's task type and a
     * new task id. The context is finished when callback returns true.
     */
    public void start(Activity activity, MxParam param, final MoxieCallBack callBack) {
        final String taskId = UUID.randomUUID().toString();
        final MoxieContext context = new MoxieContext(taskId);
        final String userId = param.getUserId();
        final String taskType = param.getTaskType();
        final String missing = TextUtils.isEmpty(userId) ? "userId"
                : TextUtils.isEmpty(param.getApiKey()) ? "apiKey"
                : TextUtils.isEmpty(taskType) ? "taskType" : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (missing != null) {
                    callBack.onError(context, new MoxieException(missing + " is empty"));
                    return;
                }
                MoxieCallBackData data = new MoxieCallBackData(1, taskType, taskId, true,
                        "task done for user " + userId);
                if (callBack.callback(context, data)) {
                    context.finish();
                }
            }
        });
    }
}
