package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.logging.loge

/** The success callback a caller hands in: the Play services result (always null for Void). */
private typealias TaskCallback = (Void?) -> Unit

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
    override fun onSuccess(result: Void?) {
        (source as TaskCallback).invoke(result)
    }
}
