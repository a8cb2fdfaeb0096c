/*
 * Takes the config results, reads the JSON of the first entry under the tracker's config key, and
 * resumes the waiting coroutine with the JSON's first value if it is a String.
 */
package com.bellavia

import com.adobe.marketing.mobile.AdobeCallback as ResponseCallback
import com.bellavia.core.logevent.LogEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class JsonResultCallback(
    val emitTrace: AnalyticsTracker2,
    val logLifecycle: LogEvent,
    val continuation: CancellableContinuation<String?>,
) : ResponseCallback<Map<ConfigKey, ConfigResult>> {
    override fun call(response: Map<ConfigKey, ConfigResult>) {
        val json: String? = response[emitTrace.configKey]?.entries?.firstOrNull()?.json
        try {
            val jsonObject: JSONObject? = json?.let { JSONObject(it) }
            val maybeUpdateTimestamp: Map<String, Any?>? = jsonObject?.let { AnalyticsTracker2.jsonToMap(it) }

            logLifecycle.success()
            logLifecycle.log()

            // A missing key, empty entries, null JSON or a non-String first value all resume with
            // null.
            continuation.resume(maybeUpdateTimestamp?.values?.firstOrNull() as? String)
        } catch (e: Exception) {
            // Malformed JSON throws from JSONObject. It is logged as a failure, and the coroutine
            // still resumes with null so the caller never stays suspended.
            logLifecycle.failure(e)
            logLifecycle.log()
            continuation.resume(null)
        }
    }
}
