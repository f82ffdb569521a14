// Stand-in for the Moxie SDK's MoxieCallBackData: the status of one task as the SDK reports it.
package com.moxie.client.manager;

public class MoxieCallBackData {

    private final int code;
    private final String taskType;
    private final String taskId;
    private final boolean loginDone;
    private final String message;

    MoxieCallBackData(int code, String taskType, String taskId, boolean loginDone, String message) {
        this.code = code;
        this.taskType = taskType;
        this.taskId = taskId;
        this.loginDone = loginDone;
        this.message = message;
    }

    /** -1 not started, 0 failed, 1 done, 2 logging in or collecting; -2..-4 platform, SDK or input errors. */
    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isLoginDone() {
        return loginDone;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType='" + taskType + "', taskId='" + taskId
                + "', loginDone=" + loginDone + ", message='" + message + "'}";
    }
}
