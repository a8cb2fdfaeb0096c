// Stand-in for the FlyBuy SDK's error (com.radiusnetworks.flybuy.sdk.data.common.SdkError; no
// registry here serves the SDK, and the tree holds parts of it without this class). Only what the
// tree calls: the error's code, which the app copies into its own ApiError, and the conversion of
// a caught exception that the SDK's callbacks hand on.
package com.radiusnetworks.flybuy.sdk.data.common

/** An error the SDK hands to a callback: [code] is the status of the FlyBuy server's answer. */
open class SdkError(
    val code: Int,
    val description: String? = null,
    val exception: Throwable? = null,
) {
    override fun toString(): String = "SdkError(code=$code, description=$description)"
}

/** A caught exception as an SdkError: it carries no server status, so its code is 0. */
fun Throwable.toSdkError(): SdkError = SdkError(0, message ?: javaClass.simpleName, this)
