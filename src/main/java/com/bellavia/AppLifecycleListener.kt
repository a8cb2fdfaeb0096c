package com.bellavia

/**
 * Told by AppForegroundTracker of the app-level transitions: the first activity resumed
 * (foregrounded), the last one paused (backgrounded), the first started and the last stopped.
 */
interface AppLifecycleListener {
    fun onForegrounded()

    fun onBackgrounded()

    fun onStarted()

    fun onStopped()
}
