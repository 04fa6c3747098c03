/*
 * Process-wide registry of activities, held in a static set behind a singleton, used to finish
 * them all at once. push creates the set lazily and remove ignores calls before any push.
 */
package com.bj.winstar.forest.manager;

import android.app.Activity;

import java.util.HashSet;
import java.util.Iterator;

/**
 * acivity管理类
 */
public class ActivityStack {
    /**
     * A HashSet, so pushing the same activity twice keeps one entry and finish order is
     * unspecified.
     */
    private static HashSet<Activity> activities;
    private static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        if (ActivityStack.activities == null)
            ActivityStack.activities = new HashSet<>();

        ActivityStack.activities.add(activity);
    }

    public void remove(Activity activity) {
        if (ActivityStack.activities == null) return;
        ActivityStack.activities.remove(activity);
    }

    public void finishAll() {
        // Any exception during iteration is caught and printed, so this method does not throw.
        try {
            Iterator it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = (Activity) it.next();
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
