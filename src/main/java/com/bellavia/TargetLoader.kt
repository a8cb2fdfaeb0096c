/*
 * Runs one suspended fetch and stores its outcome in the shared holder. The continuation goes to a
 * JsonResultHandler together with an INFO log event, and the value it is resumed with becomes
 * holder.element, which the caller reads after invoke returns.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

class TargetLoader(
    private val holder: Ref.ObjectRef<Any?>,
    private val viewModel: AnalyticsTracker2
) {
    /**
     * If the coroutine is cancelled before it is resumed, invoke ends with CancellationException
     * and holder.element is left unchanged.
     */
    suspend fun invoke(scope: CoroutineScope2) {
        // Suspends until the handler resumes the continuation with the fetched target
        holder.element = suspendCancellableCoroutine<Any?> { continuation ->
            val event = LogEvent(
                viewModel.LOG_TAG,
                LogLevel2.INFO,
                AsyncEvent.Run("getProteinOrderTarget")
            )
            com.adobe.marketing.mobile.optimize.a.b(
                scopeListOf(viewModel.targetScope),
                JsonResultHandler(viewModel, event, continuation)
            )
        }
    }
}
