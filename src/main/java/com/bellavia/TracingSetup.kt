/*
 * Receives activity lifecycle events for tracing. A start dispatches a TrackingAction for the
 * activity. A stop goes to one of two lazily built trackers, chosen by whether the activity is a
 * FragmentActivity. Equality and hashing use only trackingEnabled and the two providers, so two
 * instances built from equal providers compare equal.
 */
package com.bellavia

import android.app.Activity
import androidx.fragment.app.FragmentActivity

internal class TracingSetup(
    private val activityPredicate: CoroutineScopeProvider,
    private val fragmentPredicate: CoroutineScopeProvider,
) : ActivityLifecycleStrategy(),
    TypedMarker {
    private val trackingEnabled: Boolean = true
    private val internalLogger: LocaleSettings = LocaleSettings.DEFAULT

    /**
     * Built on first use, so neither tracker exists until a stop for that kind of activity
     * arrives.
     */
    private val fragmentTracker: LifecycleTracker by lazy(TrackerInitializer(this, 0))
    private val activityTracker: LifecycleTracker by lazy(TrackerInitializer(this, 1))

    /**
     * internalLogger and the lazy trackers take no part in equality, which keeps it consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TracingSetup

        if (trackingEnabled != other.trackingEnabled) return false
        if (activityPredicate != other.activityPredicate) return false
        if (fragmentPredicate != other.fragmentPredicate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackingEnabled.hashCode()
        result = 31 * result + activityPredicate.hashCode()
        result = 31 * result + fragmentPredicate.hashCode()
        return result
    }

    override fun onActivityStarted(activity: Activity) {
        dispatch(TrackingAction(15, activity, this))
    }

    override fun onActivityStopped(activity: Activity) {
        // FragmentActivity stops go to fragmentTracker and all other activities go to
        // activityTracker.
        if (activity is FragmentActivity) {
            fragmentTracker.stopTracking(activity)
        } else {
            activityTracker.stopTracking(activity)
        }
    }
}
