/*
 * Keeps a process-wide record of Activity instances so callers can finish the newest one, a given
 * one, or all of them. A lazily created singleton fronts a static Stack that is itself created on
 * the first push. Entries keep push order, so the last element is the most recent push.
 * finishActivity drops the entry as it finishes it, while finishAllActivities and
 * finishFirstActivityExcept leave their entries in place.
 */
package com.talleza.utilslibrary.business;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private static Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {}

    /**
     * 类实例化[单例模式]
     *
     * @return ActivityStack实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        // Duplicate pushes are ignored, so an Activity is held at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrentActivity() {
        if (!activities.empty()) {
            Activity activity = activities.lastElement();
            finishActivity(activity);
        }

    }

    /**
     * 移除一个Activity
     */
    public void removeActivity(Activity activity) {
        // Only drops the entry; the Activity itself is not finished.
        if (activities != null && activities.size() != 0) {
            if (activities.contains(activity)){
                activities.remove(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activities != null && activities.size() > 0) {
            int size = activities.size();
            // Calls finish on every entry but removes none, so the stack keeps holding them.
            for (int i = 0; i < size; i++) {
                if (null != activities.get(i)) {
                    activities.get(i).finish();
                }
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activities != null && activities.size() != 0) {
                if (activities.contains(activity)){
                    activities.remove(activity);
                }
            }
            // An Activity already finishing gets no second finish call; one that was never pushed
            // is still finished.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束堆栈中的第一个Activity
     */
    public void finishFirstActivityExcept(Activity excusiveAcitivity) {
        if (activities != null && !activities.empty() && excusiveAcitivity != null) {
            // Iteration starts at the oldest entry and returns after it, so at most the
            // first-pushed Activity is finished, and only if it is not the excluded one.
            for (Activity a : activities) {
                if (a != null && a != excusiveAcitivity) {
                    a.finish();
                }
                return;
            }
        }
    }

}
