/*
 * Error callback that accepts any error, or null, and does nothing.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import com.radiusnetworks.flybuy.sdk.data.common.SdkError

/**
 * Ignore errors.
 */
internal object IgnoreSdkErrorCallback : (SdkError?) -> Unit {
    override fun invoke(error: SdkError?) {
    }
}
