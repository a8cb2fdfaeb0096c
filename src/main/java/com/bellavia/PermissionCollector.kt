/*
 * Collects flow values for a permission handler. In mode 0, each value is an Activity that
 * triggers a status query for every permission the handler knows. In any other mode, each value is
 * a pair of a permission and its status.
 */
package com.bellavia

import com.bellavia.PermissionStatus as PermissionState
import com.bellavia.FlowSink as ValueCollector
import android.app.Activity
import com.urbanairship.permission.PermissionsActivity

class PermissionMapItemAdapter(val handler: PermissionHandler, val mode: Int) : ValueCollector {
    suspend fun queryStatus(activity: Activity) {
        // An activity of the library's PermissionsActivity class returns at once and triggers no
        // queries.
        if (activity.javaClass == PermissionsActivity::class.java) {
            return
        }
        val handler = this.handler
        val iterator = (handler.getKnownPermissions() as Iterable<*>).iterator()
        while (iterator.hasNext()) {
            val permission = iterator.next() as PermissionKind
            handler.queryStatus(permission)
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> queryStatus(value as Activity)
            else -> {
                val pair = value as Pair<*, *>
                val permission = pair.first as PermissionKind
                val status = pair.second as PermissionState
                val iterator = this.handler.listeners.iterator()
                if (iterator.hasNext()) {
                    throw IteratorErrors.unexpectedElement(iterator)
                }
            }
        }
    }
}
