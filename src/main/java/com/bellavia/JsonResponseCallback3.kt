/*
 * Completes a waiting coroutine with the first string value from a JSON payload found in a
 * response map. Success or failure is recorded and logged on the given LogEvent.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import kotlin.coroutines.resume
import org.json.JSONObject
import kotlin.collections.firstOrNull
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

class JsonResponseCallback3(
        val parser: AnalyticsTracker2,
    val logEvent: LogEvent,
    val continuation: CancellableContinuation2<String?>
) : ResponseCallback {
    override fun onResponse(response: Any?) {
        // The response must be a Map, and the cast happens before the try below. A cast failure
        // here is therefore neither logged nor resumed.
        val itemList =
                @Suppress("UNCHECKED_CAST")
                (response as Map<*, *>)[parser.responseKey.value] as ItemListResponse?
        val first =
            itemList?.items
                ?.let { seq -> (seq.firstOrNull() as ListItem?)?.payload }
        try {

            // A missing payload skips parsing and resumes with null. Malformed JSON throws and is
            // handled below as a failure.
            val jsonMapping = (first as String?)?.let { JSONObject(it) }
            val map = jsonMapping?.let { AnalyticsTracker2.jsonToMap(it) }
            logEvent.success()
            logEvent.log()
            // Resumes with the map's first value only when it is a String, and with null
            // otherwise.
            continuation.resume(
                map
                    ?.values
                    ?.let { seq -> seq.firstOrNull() }
                    ?.let { (it ?: null) as? String }
            )
        } catch (e: Exception) {
            // A parse failure is logged, and the caller still resumes, with null.
            logEvent.failure(e)
            logEvent.log()
            continuation.resume(null as String?)
        }
    }
}
