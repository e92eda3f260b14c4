/*
 * Keeps a singleton record of live activities, filled by lifecycle callbacks registered on App,
 * plus an "action" subset that callers add explicitly; either set can be finished in one call.
 * Both lists drop an activity when it is destroyed.
 */
package org.dorretia.lib.util.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.App;

/**
 * Activity栈管理：记录应用内所有Activity，另有一组“操作流程”Activity（如登录流程）可一并关闭
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> actionActivities = new ArrayList<>();

    private ActivityManager() {
        // If App.getInstance() returns null on first use, no callbacks are registered, and the
        // singleton is never rebuilt, so only addActionActivity fills the lists.
        App app = App.getInstance();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Removal from both lists means a destroyed activity is no longer held here.
                    activities.remove(activity);
                    actionActivities.remove(activity);
                }
            });
        }
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActionActivity(Activity activity) {
        // contains checks prevent duplicates; an activity already recorded by onActivityCreated is
        // not added again.
        if (!actionActivities.contains(activity)) {
            actionActivities.add(activity);
        }
        if (!activities.contains(activity)) {
            // Every action activity is also in activities, so finishAllActivity reaches it.
            activities.add(activity);
        }
    }

    public void removeActionActivity(Activity activity) {
        actionActivities.remove(activity);
    }

    /**
     * 关闭流程中的所有Activity
     */
    public void finishAllActionActivity() {
        // Iterates over a copy so that list changes during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(actionActivities)) {
            // Activities that are already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared at once instead of waiting for the destroy callbacks.
        actionActivities.clear();
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        actionActivities.clear();
    }

    public void closeAllActivity() {
        // Same as finishAllActivity.
        finishAllActivity();
    }
}
