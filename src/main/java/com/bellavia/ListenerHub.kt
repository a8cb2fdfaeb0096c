/*
 * Collects callbacks and listeners, together with a loading flag, a main-thread handler and
 * counters. Callbacks are added and removed while holding the lock of callbacks.items, and
 * listeners go into listenerLock.listeners while holding that list's own lock.
 */
package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

import android.os.Handler
import android.os.Looper

class ListenerHub {

    companion object {
        /**
         * Shared static slot; nothing in this class assigns it.
         */
        var instance: ListenerHub? = null
    }

    val loadingState = MutableStateFlow(false)
    val callbacks = CallbackList(this)
    val listeners = mutableListOf<HubListener>()
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingRunnable = MultiTaskRunnable(this, 13)
    var active = false
    var counter = 0
    var lastTimestamp: Long = 0
    val listenerLock = TimerListener()

    fun addCallback(callback: ActionCallback) {
        synchronized(callbacks.items) {
            callbacks.items.add(callback)
        }
    }

    fun addListener(listener: HubListener) {
        synchronized(listenerLock.listeners) {
            listenerLock.listeners.add(listener)
        }
    }

    fun removeCallback(callback: RemovableCallback) {
        synchronized(callbacks.items) {
            callbacks.items.remove(callback)
        }
    }
}
