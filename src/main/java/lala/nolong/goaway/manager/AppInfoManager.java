/*
 * Keeps one lazily made instance whose Activity stack is guarded by synchronized methods.
 * popActivity on an empty stack does nothing instead of throwing EmptyStackException.
 */
package lala.nolong.goaway.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of open activities: each screen pushes itself when created and pops when destroyed.
 */
public class AppInfoManager {

    private static AppInfoManager inst;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Synchronized so two first calls on different threads cannot each make an instance.
     */
    public static synchronized AppInfoManager getInst() {
        if (inst == null) {
            inst = new AppInfoManager();
        }
        return inst;
    }

    public synchronized void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /** Removes the top activity of the stack. */
    public synchronized void popActivity() {
        if (!activityStack.isEmpty()) {
            activityStack.pop();
        }
    }
}
