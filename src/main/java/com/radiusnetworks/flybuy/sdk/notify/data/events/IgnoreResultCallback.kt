package com.radiusnetworks.flybuy.sdk.notify.data.events

/**
 * A reusable no-op callback that accepts a Void result and discards it.
 */
object IgnoreResultCallback : (Void) -> Unit {

    override fun invoke(it: Void) {
        // do nothing
    }
}
