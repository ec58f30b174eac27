package com.hq128.chatuidemo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activities that are alive (EaseBaseActivity adds and removes them), so that all of
 * them can be finished at once on logout.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
