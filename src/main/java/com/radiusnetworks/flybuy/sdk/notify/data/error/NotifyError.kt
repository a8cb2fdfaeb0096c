/*
 * Wraps a NotifyErrorType as a failed SDK error, exposing the type's description both as the
 * single entry under the "error" key and through description().
 */
package com.radiusnetworks.flybuy.sdk.notify.data.error

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.data.common.GenericSdkError
import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType

@Keep
class NotifyError(errorType: NotifyErrorType) :
    GenericSdkError<NotifyErrorType>(
        ResponseEventType.FAILED, errorType, mapOf("error" to listOf(errorType.description))
    ) {

    override fun description(): String {
        return errorType.description
    }
}
