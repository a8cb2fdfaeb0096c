/*
 * Remembers the AppCompatActivity that is currently resumed, driven by Application lifecycle
 * callbacks once this object is registered. Any pause clears it, so the value is null between one
 * activity's pause and the next one's resume.
 */
package com.bellavia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// ============================================================
// ActivityLifecycleTracker
//
// Tracks which AppCompatActivity is currently resumed.
// ============================================================

class ActivityLifecycleTracker(
    val application: Application
) : Application.ActivityLifecycleCallbacks {

    var currentActivity: AppCompatActivity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        // A resumed activity that is not an AppCompatActivity leaves the value null instead of
        // failing the cast.
        currentActivity = activity as? AppCompatActivity
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) { }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }
    override fun onActivityStarted(activity: Activity) { }
    override fun onActivityStopped(activity: Activity) { }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
}
