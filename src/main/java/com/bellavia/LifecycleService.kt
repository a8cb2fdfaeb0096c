/*
 * A Service that is also a LifecycleOwner: each service callback is forwarded as a lifecycle event
 * to a dispatcher built at construction, and getLifecycle returns that dispatcher's registry.
 */
package com.bellavia

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.Lifecycle

abstract class LifecycleService : Service(), LifecycleOwner {
    val lifecycleDispatcher: IncludedLayouts

    init {
        this.lifecycleDispatcher = IncludedLayouts(this)
    }

    final override fun getLifecycle(): Lifecycle {
        return this.lifecycleDispatcher.registry as LifecycleRegistryImpl
    }

    final override fun onBind(intent: Intent): IBinder? {
        // Binding is reported as a start, and null is returned, so no IBinder is offered to
        // clients.
        this.lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_START)
        return null
    }

    override fun onCreate() {
        // The event is dispatched before super.onCreate runs.
        this.lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        // ON_STOP is sent first so that observers see the stop before the destroy.
        this.lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_STOP)
        this.lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_DESTROY)
        super.onDestroy()
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        this.lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_START)
        super.onStart(intent, startId)
    }
}
