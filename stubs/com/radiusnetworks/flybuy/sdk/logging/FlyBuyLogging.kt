// Stand-in for the FlyBuy SDK's logging (com.radiusnetworks.flybuy.sdk.logging; no registry here
// serves the SDK, and the tree holds parts of it that log through these calls). Each call writes
// to android.util.Log under the tag "FlyBuy", naming the class of the object that logs; the first
// argument says whether the message is the SDK's own (internal) one, which is written as such.
package com.radiusnetworks.flybuy.sdk.logging

import android.util.Log

/** The SDK's logger, for calls made outside an object of the SDK. */
object FlyBuyLogging {
    const val TAG = "FlyBuy"

    fun logd(internal: Boolean, message: String) {
        Log.d(TAG, line(this, internal, message))
    }

    internal fun line(source: Any, internal: Boolean, message: String?): String =
        (if (internal) "[internal] " else "") + source.javaClass.simpleName + ": " + message
}

fun Any.logv(internal: Boolean, message: String) {
    Log.v(FlyBuyLogging.TAG, FlyBuyLogging.line(this, internal, message))
}

fun Any.logd(internal: Boolean, message: String) {
    Log.d(FlyBuyLogging.TAG, FlyBuyLogging.line(this, internal, message))
}

fun Any.logd(internal: Boolean, throwable: Throwable, message: String) {
    Log.d(FlyBuyLogging.TAG, FlyBuyLogging.line(this, internal, message), throwable)
}

fun Any.loge(internal: Boolean, message: String) {
    Log.e(FlyBuyLogging.TAG, FlyBuyLogging.line(this, internal, message))
}

fun Any.loge(internal: Boolean, throwable: Throwable) {
    Log.e(FlyBuyLogging.TAG, FlyBuyLogging.line(this, internal, throwable.message), throwable)
}

fun Any.loge(internal: Boolean, throwable: Throwable, message: String) {
    Log.e(FlyBuyLogging.TAG, FlyBuyLogging.line(this, internal, message), throwable)
}
