/*
 * Answers an analytics callback by reading the map entry keyed by the tracker's current home state
 * and taking the payload of its first item. The payload is parsed as JSON and converted. Success
 * or failure is recorded on the LogEvent, and then the waiting continuation resumes with a list or
 * null.
 */
package com.bellavia

import com.adobe.marketing.mobile.AdobeCallback as ResponseCallback
import com.bellavia.core.logevent.LogEvent
import kotlin.coroutines.resume
import org.json.JSONObject

class JsonResultHandler(
    val tracker: AdobeAnalyticsTracker,
    val logEvent: LogEvent,
    val continuation: ResultContinuation<List<*>?>
) : ResponseCallback<Any?> {

    override fun call(response: Any?) {
        @Suppress("UNCHECKED_CAST")
        response as Map<Any?, ItemListResponse?>
        // A missing key, null items or an empty item list each give a null payload; nothing is
        // parsed, success is still logged, and the continuation resumes with null.
        val payload = response[tracker.homeState.value]?.items?.firstOrNull()?.payload
        val contextRefs = continuation
        val logEvent = logEvent

        logEvent.also { event ->
            try {
                val result = payload?.let { JSONObject(it) }?.let { AdobeAnalyticsTracker.convert(it) }

                event.success()
                event.log()

                // only the first value of the converted payload is handed back, if it is a list
                val firstValue = result?.values?.toList()?.first()
                contextRefs.resume(firstValue as? List<*>)
            } catch (exception: Exception) {
                // Reached when the payload is not valid JSON, when conversion throws, or when the
                // converted map is empty and first() throws; the caller then gets null.
                event.failure(exception)
                event.log()

                contextRefs.resume(null)
            }
        }
    }
}
