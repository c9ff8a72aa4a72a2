/*
 * Remembers the most recently resumed activity in one shared instance: a resume replaces it, and a
 * destroy clears it only when it is that same activity. A pause or stop leaves it set, and
 * callbacks arrive only once the instance is registered with the Application.
 */
package com.brasator.quotes.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity that is in the foreground now, for dialogs that need one.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker instance = new ActivityTracker();

    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        // The identity check keeps a newer activity: if A resumes, then B resumes, then A is
        // destroyed, B stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
