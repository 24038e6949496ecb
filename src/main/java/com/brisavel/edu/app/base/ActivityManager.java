/*
 * Keeps open activities on a single shared stack so they can be finished one at a time or all at
 * once.
 */
package com.brisavel.edu.app.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Removing first keeps each activity in the stack once and moves a repeated one to the
        // top.
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    /** 关闭并移出指定的Activity */
    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 关闭并移出所有Activity */
    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            // popActivity removes the top entry each time, so the loop ends once the stack is
            // empty.
            popActivity(activityStack.peek());
        }
    }
}
