/*
 * Counts started and resumed activities in atomic counters and tells the listener only when a
 * count crosses between zero and one. The isPaused and isStopped flags are read and changed with
 * getAndSet, so a crossing is reported only if its flag is in the expected state; for example,
 * resuming a second activity takes resumedCount from 1 to 2 and reports nothing.
 */
package com.bellavia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class AppForegroundTracker(val listener: AppLifecycleListener) :
    Application.ActivityLifecycleCallbacks {

    val resumedCount = AtomicInteger(0)
    val startedCount = AtomicInteger(0)
    val isPaused = AtomicBoolean(true)
    val isStopped = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) { }
    override fun onActivityDestroyed(activity: Activity) { }
    override fun onActivityPaused(activity: Activity) {
        if (resumedCount.decrementAndGet() == 0 && !isPaused.getAndSet(true)) {
            listener.onBackgrounded()
        }
    }
    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1 && isPaused.getAndSet(false)) {
            listener.onForegrounded()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) { }
    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1 && isStopped.getAndSet(false)) {
            listener.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The stop report needs isPaused to be set already; isStopped is then set so the next
        // first start fires onStarted.
        if (startedCount.decrementAndGet() == 0 && isPaused.get()) {
            listener.onStopped()
            isStopped.set(true)
        }
    }
}
