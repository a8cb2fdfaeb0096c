/*
 * Coroutine scope that can also be closed: closing cancels the Job in its context together with
 * that Job's children.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

internal class SessionEmitter(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel(null)
    }
}
