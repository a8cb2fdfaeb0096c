package com.bellavia

// Passes the stored message to the callback when the event fires
class StringCallbackListener(
    val message: String,
    val callback: (String) -> Any?,
) : EventListener {
    override fun onEvent(event: LinkAnnotationHolder) {
        // The event itself is ignored; only the stored message reaches the callback.
        callback(message)
    }
}
