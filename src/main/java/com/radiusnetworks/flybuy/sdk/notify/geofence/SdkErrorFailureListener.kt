/*
 * Failure listener that logs the exception against its task and passes the callback that exception
 * converted to an SdkError.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.toSdkError
import com.radiusnetworks.flybuy.sdk.logging.loge

internal class SdkErrorFailureListener(
    private val task: Task<*>,
    val callback: (SdkError?) -> Unit
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        task.loge(false, exception)
        callback.invoke(
            exception.toSdkError()
        )
    }
}
