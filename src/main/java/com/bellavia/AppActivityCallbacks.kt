package com.bellavia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The application's own activity callbacks, picked by kind; the application registers kind 0,
 * which keeps the activity that was last resumed (weakly, so a finished activity is not held).
 */
class AppActivityCallbacks(val kind: Int) : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    /** The activity last resumed and not yet destroyed, or null. */
    val currentActivity: Activity?
        get() = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) {
            current = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
