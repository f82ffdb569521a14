// Stand-in for the Moxie SDK's MoxieContext: the handle of one running task, closed with finish().
package com.moxie.client.manager;

import android.util.Log;

public class MoxieContext {

    private final String taskId;
    private boolean finished;

    MoxieContext(String taskId) {
        this.taskId = taskId;
    }

    /** Closes the task's SDK session; the stand-in has no SDK page of its own, so it only ends the session. */
    public void finish() {
        if (!finished) {
            finished = true;
            Log.d("MoxieSDK", "task " + taskId + " closed");
        }
    }
}
