/*
 * Suspends the caller on a cancellable continuation and stores whatever value it is resumed with
 * in the shared resultRef, so the caller reads the outcome through that reference after invoke
 * returns. The continuation is handed to a JsonResponseCallback together with the tracker and a
 * log event, and that callback is what resumes it.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import com.bellavia.LogLevel2 as LogLevel

class GetTargetMenuItemCoroutine(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val viewModel: AdobeAnalyticsTracker,
) {
    suspend operator fun invoke() {
        resultRef.element =
            suspendCancellableCoroutine<Any?> {
                val event = LogEvent(
                    component = viewModel.LOG_TAG,
                    logLevel = LogLevel.INFO,
                    eventType = AsyncEvent.Run("getTargetTopLevelMenuItem"),
                )
                com.adobe.marketing.mobile.optimize.a.b(
                    listOf(viewModel.targetScope.value),
                    JsonResponseCallback(
                        viewModel = viewModel,
                        tag = event,
                        continuation = it,
                    ),
                )
            }
    }
}
