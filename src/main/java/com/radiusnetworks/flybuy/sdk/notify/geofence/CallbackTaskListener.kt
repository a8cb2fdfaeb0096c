package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.bellavia.TaskCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.logging.loge

/**
 * [source] is the Task when used as a failure listener
 * and the callback when used as a success listener.
 */
internal class CallbackTaskListener(val source: Any) :
    OnFailureListener,
    OnSuccessListener<Void> {

    /**
     * A failure is only logged. Nothing is reported back to any callback.
     */
    override fun onFailure(exception: Exception) {
        (source as Task<*>).loge(true, exception)
    }

    /**
     * Only valid when the listener was built with a TaskCallback as its source.
     */
    override fun onSuccess(p1: Void?) {
        (source as TaskCallback).invoke(p1)
    }
}
