package com.bellavia

import androidx.compose.ui.text.LinkAnnotation as LinkAnnotationHolder
import androidx.compose.ui.text.LinkInteractionListener

// Passes the stored message to the callback when the event fires
class StringCallbackListener(
    val message: String,
    val callback: (String) -> Any?,
) : LinkInteractionListener {
    override fun onClick(event: LinkAnnotationHolder) {
        // The event itself is ignored; only the stored message reaches the callback.
        callback(message)
    }
}
