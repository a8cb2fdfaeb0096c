/*
 * Suspends the caller until the callback built from the store, an INFO log event and the
 * continuation resumes it, then writes the resulting InAppData, possibly null, into the shared
 * reference for the caller to read.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import com.bellavia.LogLevel2 as LogLevel

internal suspend inline fun CoroutineScope.fetchAnnouncementsTarget(
    field: Ref.ObjectRef<InAppData?>,
    store: AdobeAnalyticsTracker
) {
    val target: InAppData? =
        suspendCancellableCoroutine {
            val cont = it
            val log = LogEvent(
                store.LOG_TAG,
                LogLevel.INFO,
                AsyncEvent.Run("getAnnouncementsTarget")
            )
            com.adobe.marketing.mobile.optimize.a.b(
                listOf(store.homeGeoMarket),
                JsonResponseCallback2(store, log, cont)
            )
        }
    // Reached only after resumption; if the coroutine is cancelled, the reference keeps its
    // previous value.
    field.element = target
}
