/*
 * Forwards activity start and stop events from the Android application lifecycle to FlyBuyCore,
 * and leaves every other lifecycle callback empty.
 */
package com.radiusnetworks.flybuy.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        FlyBuyCore.onActivityStarted()
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Pairs with the start forwarding above, so FlyBuyCore sees both edges of each activity's
        // visible period.
        FlyBuyCore.onActivityStopped()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
