// Stand-in for the Octopus (Tongdun) SDK: authorizes a channel's data-source task at once, without the SDK's pages.
package cn.fraudmetrix.octopus.aspirit.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;

public class OctopusManager {

    private static final String TAG = "Octopus";
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_PARAM_ERROR = 1;
    private static final int CODE_AUTH_FAILED = 2;
    /** Channel 102001 is the operator Telkomsel, which knows only its own numbers (0811-0813, 0821-0823, 0851-0853). */
    private static final String TELKOMSEL = "102001", TELKOMSEL_NUMBER = "(\\+?62|0)8(1[1-3]|2[1-3]|5[1-3])\\d{6,9}";
    private static final OctopusManager INSTANCE = new OctopusManager();

    // Look of the SDK's title bar; each resource must exist, as the SDK loads them.
    private int navImgResId;
    private int primaryColorResId;
    private int titleColorResId;
    private int statusBarBg;
    private int titleSize;
    private boolean showWarnDialog;
    private long taskCount;

    private OctopusManager() {
    }

    public static OctopusManager getInstance() {
        return INSTANCE;
    }

    public void setNavImgResId(int resId) {
        navImgResId = resId;
    }

    public void setPrimaryColorResId(int resId) {
        primaryColorResId = resId;
    }

    public void setTitleColorResId(int resId) {
        titleColorResId = resId;
    }

    public void setTitleSize(int size) {
        titleSize = size;
    }

    /** Whether leaving the SDK page asks first. */
    public void setShowWarnDialog(boolean show) {
        showWarnDialog = show;
    }

    public void setStatusBarBg(int resId) {
        statusBarBg = resId;
    }

    /**
     * Runs the channel's task for the person in param. After this returns, calls back on the main
     * thread with code 0 and a new task id made from the channel and the param, or with a failure
     * code and a null id when the channel or a required param field is empty, or when the
     * operator does not know the mobile number (its login fails).
     */
    public void getChannel(Activity activity, final String channelCode, OctopusParam param,
                           final OctopusTaskCallBack callBack) {
        for (int resId : new int[]{navImgResId, primaryColorResId, titleColorResId, statusBarBg}) {
            if (resId != 0) {
                activity.getResources().getResourceName(resId); // throws when the resource is missing
            }
        }
        Log.d(TAG, "channel " + channelCode + ", title size " + titleSize + ", warn on exit " + showWarnDialog);
        final boolean valid = !TextUtils.isEmpty(channelCode) && !TextUtils.isEmpty(param.passbackarams)
                && !TextUtils.isEmpty(param.realName) && !TextUtils.isEmpty(param.mobile)
                && !TextUtils.isEmpty(param.identityCode);
        final boolean known = valid && (!TELKOMSEL.equals(channelCode) || param.mobile.matches(TELKOMSEL_NUMBER));
        final String taskId;
        if (known) {
            String seed = channelCode + '|' + param.passbackarams + '|' + param.mobile + '|' + param.identityCode
                    + '|' + System.currentTimeMillis() + '|' + (++taskCount);
            taskId = "TASKYYS" + channelCode + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
        } else {
            taskId = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBack(known ? CODE_SUCCESS : valid ? CODE_AUTH_FAILED : CODE_PARAM_ERROR, taskId);
            }
        });
    }
}
