/*
 * Success callback for adding one geofence: logs the geofence's request id against the task, then
 * resumes the waiting coroutine with null so it continues.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.location.Geofence
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.logging.logd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GeofenceAddedCallback(
    val task: Task<*>,
    val geofence: Geofence,
    val continuation: Continuation<Void?>,
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        task.logd(false, "Geofence added: ${geofence.requestId}")
        continuation.resume(
            value = null
        )
    }
}
