package com.bellavia

import android.os.SystemClock

/**
 * The meal builder's (FillingViewModel's) analytics: its events go to the analytics manager, its
 * screen history is the manager's fragment registry, and start/complete mark a meal flow from its
 * start to the end of the save.
 */
class MealFlowTracker(val analytics: AnalyticsTracker4) {
    val screenHistory: FragmentRegistry get() = analytics.fragmentRegistry

    /** When the running meal flow started (elapsed realtime), or null when none runs. */
    var startedAt: Long? = null
        private set

    fun track(event: AnalyticsEvent4) = analytics.track(event)

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Ends the running meal flow; returns how long it ran in ms, or null when none was started. */
    fun complete(): Long? {
        val started = startedAt ?: return null
        startedAt = null
        return SystemClock.elapsedRealtime() - started
    }

    /** Drops the running meal flow without reporting it (the flow was left before it ended). */
    fun cancel() {
        startedAt = null
    }
}
