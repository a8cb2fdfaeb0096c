package com.bellavia

import androidx.compose.foundation.ScrollState as ScrollState2
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class ScrollController(
    val scrollState: ScrollState2,
    val coroutineScope: CoroutineScope2
) {
    /**
     * Starts as null; nothing in this class assigns it.
     */
    var pendingIndex: Int? = null
}
