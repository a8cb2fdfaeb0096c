/*
 * Names a queued task: toString returns name, and startTime starts at -1L.
 */
package com.bellavia

import okhttp3.internal.concurrent.TaskQueue

abstract class NamedQueueTask(val name: String, val enabled: Boolean) {
    var parent: TaskQueue? = null

    var startTime: Long = -1L

    abstract fun duration(): Long

    final override fun toString(): String {
        return name
    }
}
