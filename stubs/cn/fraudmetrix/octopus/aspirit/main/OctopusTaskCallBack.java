// Stand-in for the Octopus (Tongdun) SDK's OctopusTaskCallBack: the result of one task.
package cn.fraudmetrix.octopus.aspirit.main;

public interface OctopusTaskCallBack {
    /** code 0 is success, with the task id in taskId; any other code is a failure. */
    void onCallBack(int code, String taskId);
}
