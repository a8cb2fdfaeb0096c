/*
 * Suspends until an ItemDetailsParser callback resumes the continuation, then stores that value in
 * proteinNames. The request sends a one-element list holding prize.value along with the callback.
 * The callback also receives the tracker and an INFO log event.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Requests the personalized protein names and stores the callback's result in [proteinNames].
 */
suspend fun AdobeAnalyticsTracker.fetchTargetProteinNames(proteinNames: Ref.ObjectRef<List<String>?>) {
    // The element is assigned only after the coroutine resumes. If the coroutine is cancelled
    // first, the suspension throws and proteinNames stays unchanged.
    proteinNames.element = suspendCancellableCoroutine { continuation ->
        val logMessage =
            LogEvent(LOG_TAG, LogLevel2.INFO, AsyncEvent.Run("getTargetPersonalizedProteinNames"))

        val isEnabledValue = listOf(prize.value)

        val callback = ItemDetailsParser(
            this, logMessage, continuation,
        )

        com.adobe.marketing.mobile.optimize.a.b(isEnabledValue, callback)
    }
}
