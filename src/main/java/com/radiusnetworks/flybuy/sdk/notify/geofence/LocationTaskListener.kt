/*
 * Bridges a Play services location task to a suspended coroutine: completion stores a successful
 * result on the manager and resumes with the manager's location, while failure logs and resumes
 * with the exception.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * [source] is the NotifyManager when used as a completion listener
 * and the Task when used as a failure listener.
 */
internal class LocationTaskListener(
    private val source: Any,
    private val continuation: Continuation<Location?>
) : OnFailureListener,
    OnCompleteListener<Location> {

    override fun onComplete(task: Task<Location>) {
        val manager = source as NotifyManager
        // An unsuccessful task keeps the previous lastKnownLocation, so the caller gets the cached
        // value, which may be null.
        if (task.isSuccessful) {
            manager.lastKnownLocation = task.result
        }
        continuation.resume(
            value = manager.lastKnownLocation
        )
    }

    override fun onFailure(exception: Exception) {
        val task = source as Task<*>
        task.loge(false, exception)
        continuation.resumeWithException(exception)
    }
}
