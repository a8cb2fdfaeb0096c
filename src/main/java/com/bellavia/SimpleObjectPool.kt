/*
 * Keeps up to a fixed number of instances in an array used as a stack, so acquire hands back the
 * most recently released one first.
 */
package com.bellavia

open class SimpleObjectPool : ObjectPool<Any> {
    val items: Array<Any?>
    var size = 0

    constructor(maxPoolSize: Int) {
        // A size of 0 or below throws IllegalArgumentException; the no-argument constructor uses
        // 256 slots.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    // Adds the row without checking whether it is already pooled.
    fun release(row: LinearRow) {
        if (size < items.size) {
            items[size] = row
            size++
        }
    }

    /**
     * Scans every pooled item first, so a duplicate release throws IllegalStateException; a full
     * pool returns false and keeps nothing.
     */
    override fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            check(items[i] !== instance) { "Already in the pool!" }
        }

        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }

        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            size--
            val item = items[size]
            // Clears the slot so the pool no longer references an instance it has handed out.
            items[size] = null
            return item
        }

        return null
    }
}
