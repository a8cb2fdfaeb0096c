/*
 * Drives resume events for an application-wide LifecycleOwner shared through INSTANCE. The first
 * resume moves the registry straight to ON_RESUME; delayedPauseRunnable sends ON_PAUSE when run.
 */
package com.bellavia

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class AppLifecycleOwner : LifecycleOwner {

    private var startedCount = 0
    private var resumedCount = 0
    private var handler: Handler? = null
    private var isFirstResume = true
    private var isFirstStart = true
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    companion object {
        val INSTANCE = AppLifecycleOwner()
    }

    private val delayedPauseRunnable = Runnable {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    private val initializationListener = LifecycleInitializationListener(this)

    fun activityResumed() {
        // Only the step from zero to one resumed activity acts; after the first, it cancels a
        // pending delayed pause.
        if (++resumedCount == 1) {
            if (isFirstResume) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                isFirstResume = false
                return
            }
            handler!!.removeCallbacks(delayedPauseRunnable)
        }
    }
}
