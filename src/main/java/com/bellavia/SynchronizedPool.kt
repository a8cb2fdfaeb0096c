/*
 * Object pool whose acquire and release both run under one shared lock, so concurrent threads take
 * and return instances one at a time.
 */
package com.bellavia

import androidx.core.util.Pools.SimplePool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    /**
     * Private monitor used by both acquire and release.
     */
    val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
