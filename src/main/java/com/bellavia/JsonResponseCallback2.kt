/*
 * Handles a callback response for a coroutine that waits on a string. It takes the JSON of the
 * first item in the tracker's result entry and parses it into a map. The continuation is resumed
 * with the map's first value if that value is a String. Before resuming, the log event is marked
 * as a success or a failure and logged.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import org.json.JSONObject
import kotlin.collections.firstOrNull
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

class JsonResponseCallback2(val tracker: AnalyticsTracker2, val event: LogEvent, val continuation: CancellableContinuation2<String?>) : ResponseCallback {
    override fun onResponse(o: Any?) {
        val map = o as Map<*, *>
        val response = map[tracker.resultKey.value] as ItemListResponse?
        var payload: String? = null
        if (response != null) {
            val items = response.items
            if (items != null) {
                payload = items.firstOrNull()?.json
            }
        }

        val logEvent: LogEvent = event
        try {
            var parsed: Map<*, *>? = null
            // The JSONObject constructor throws on malformed JSON. The catch below handles that
            // case: it logs a failure and resumes with null.
            val obj: JSONObject? = if (payload != null) JSONObject(payload) else null
            if (obj != null) {
                parsed = AnalyticsTracker2.jsonToMap(obj)
            }

            logEvent.success()
            logEvent.log()
            var first: Any? = null
            if (parsed != null) {
                val values: Collection<*>? = parsed.values
                if (values != null) {
                    first = values.firstOrNull()
                }
            }

            // as? gives null when the first value is not a String. For example, {"code":"ABC"}
            // resumes with "ABC", while {"n":5} resumes with null, as do no items or an empty
            // object.
            continuation.resumeWith(Result.success(first as? String))
        } catch (exception: Exception) {
            logEvent.failure(exception)
            logEvent.log()
            continuation.resumeWith(Result.success(null))
        }
    }
}
