/*
 * Tracks which activities are started and resumed, using the activity lifecycle callbacks the
 * platform sends, so callers can ask whether any activity is visible, whether any is in the
 * foreground, and which activity resumed last. Started and stopped move one counter, while resumed
 * and paused move the other. The last resumed activity is held only weakly, so a finished activity
 * can still be garbage collected. The counts cover every activity only when this is registered
 * before the first activity starts.
 */
package com.bellavia.ordering;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped; during a switch between two activities both can be started at once,
     * so this can briefly be 2.
     */
    private int visibleActivityCount = 0;
    private int foregroundActivityCount = 0;
    /**
     * Not cleared on pause or destroy, so getCurrentActivity can return an activity that is no
     * longer resumed, or null once it has been collected or if nothing has resumed yet.
     */
    private WeakReference<Activity> currentActivity;

    public boolean isAppInForeground() {
        return foregroundActivityCount > 0;
    }

    public boolean isAppVisible() {
        return visibleActivityCount > 0;
    }

    public Activity getCurrentActivity() {
        return currentActivity != null && currentActivity.get() != null
                ? currentActivity.get()
                : null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        visibleActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A new wrapper is made only when a different activity resumes; repeated resumes of the
        // same activity keep the existing reference.
        if (currentActivity == null || currentActivity.get() != activity) {
            currentActivity = new WeakReference<>(activity);
        }

        foregroundActivityCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foregroundActivityCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        visibleActivityCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
