/*
 * Requests the home screen background target and waits for the callback to deliver it. An INFO log
 * event naming the call is built first and handed to the callback with the view model and
 * continuation.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import com.bellavia.LogLevel2 as LogLevel

public class HomeBackgroundTargetLambda(
    public val resultRef: Ref.ObjectRef<Any?>,
    public val viewModel: AdobeAnalyticsTracker,
) {
    /**
     * Requests the home screen background target and stores the callback's result in [resultRef].
     */
    suspend fun invokeSuspend() {
        // Suspends until the continuation is resumed or cancelled; the resumed value, possibly
        // null, becomes resultRef.element.
        resultRef.element = suspendCancellableCoroutine<Any?> { cont ->
            val event = LogEvent(viewModel.LOG_TAG, LogLevel.INFO, AsyncEvent.Run("getHomeScreeBackgroundTarget"))
            // The target request is built from the current targetScope value when the request is
            // made.
            com.adobe.marketing.mobile.optimize.a.b(
                toTargetRequest(viewModel.targetScope.value),
                JsonResponseCallback3(viewModel, event, cont),
            )
        }
    }
}
