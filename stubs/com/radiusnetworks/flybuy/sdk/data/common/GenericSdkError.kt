// Stand-in for the FlyBuy SDK's typed error (com.radiusnetworks.flybuy.sdk.data.common.GenericSdkError;
// no registry here serves the SDK). Only what the tree calls: an SdkError that carries the kind of
// answer, a typed error value and the error texts by key; subclasses word the description.
package com.radiusnetworks.flybuy.sdk.data.common

import com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType

/** An SdkError raised on the device: no server status, so its code is 0; [errors] holds the texts by key. */
open class GenericSdkError<T>(
    val type: ResponseEventType,
    val errorType: T,
    val errors: Map<String, List<String>>,
) : SdkError(0, errors.values.flatten().firstOrNull()) {

    /** The error's text: by default the first text held under any key, or the error value itself. */
    open fun description(): String = errors.values.flatten().firstOrNull() ?: errorType.toString()
}
