package com.bellavia

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    /**
     * This runs on every resume, not once per process, so attach receives the same application
     * many times.
     */
    override fun onActivityResumed(activity: Activity) {
        ActionFactory.attach(activity.application)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
