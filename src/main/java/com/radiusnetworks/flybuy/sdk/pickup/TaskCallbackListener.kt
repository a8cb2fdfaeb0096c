package com.radiusnetworks.flybuy.sdk.pickup

import android.location.Location
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/**
 * One instance is registered per listener type; only the listener for the task's outcome invokes
 * the callback.
 */
class TaskCallbackListener(private val callback: (Location?) -> Unit) : OnCompleteListener<Location>, OnCanceledListener, OnFailureListener {
    override fun onComplete(task: Task<Location>) {
        // Reading result on a failed or cancelled task can throw, so only a success is handled
        // here; failure and cancel are handled separately.
        if (task.isSuccessful) callback(task.result)
    }

    override fun onCanceled() {
        callback(null)
    }

    override fun onFailure(e: Exception) {
        callback(null)
    }
}
