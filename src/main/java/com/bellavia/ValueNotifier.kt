/*
 * Caches one value for subclasses that fetch it and react to becoming active or inactive; each
 * change is handed, with a copy of the listeners, to the configured executor.
 */
package com.bellavia

import android.content.Context

abstract class ValueNotifier(context: Context, executorConfig: ExecutorConfig) {
    var cachedValue: Any? = null

    val appContext: Context

    val executorConfig: ExecutorConfig

    val listeners: LinkedHashSet<Any?> = LinkedHashSet()

    val lock: Any = Any()

    init {
        this.executorConfig = executorConfig
        this.appContext = context.applicationContext
    }

    fun setValue(value: Any?) {
        synchronized(this.lock) {
            // An equal value does nothing; while the cache is null, every call dispatches, even
            // one with null.
            if (this.cachedValue == null || this.cachedValue != value) {
                this.cachedValue = value
                // toList copies the listeners now, so the executor works on that copy.
                this.executorConfig.executor.execute(ListenerRunnable(22, this.listeners.toList(), this))
            }
        }
    }

    abstract fun fetchValue(): Any?

    abstract fun onActive()

    abstract fun onInactive()
}
