/*
 * Sends a batch of event messages to an account's events endpoint over HTTP POST and passes the
 * outcome to the optional callback. execute() collects the messages into one JSON array body, adds
 * a bearer token header and the given certificate pinning keys, and hands the request to
 * HttpHandler. When the domain or message list is null or empty, it only logs a warning, so the
 * callback is never called.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONArrayBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONArray
import org.json.JSONObject

class EventManagerRequest(
    private val domain: String?, private val accountId: String, private val token: String,
    private val messages: List<JSONObject?>?, private val certificates: List<String?>?,
    val callback: ICallback<String, Exception>?
) : Command {
    override fun execute() {
        // Both conditions must hold, and a null message list is treated the same as an empty one.
        if (!domain.isNullOrEmpty() && messages != null && messages.isNotEmpty()) {
            val bodyArray = JSONArray()
            for (message in messages) {
                LPLog.d(TAG, "sending event: $message")
                bodyArray.put(message)
            }
            val eventManagerUrl =
                String.format("https://%s/api/account/%s/events", domain, accountId)
            val httpPostRequest = HttpPostRequest(eventManagerUrl, LPTraceType.HTTP_REQUEST)
            httpPostRequest.addHeader("Authorization", "Bearer $token")
            httpPostRequest.setBody(LPJSONArrayBody(bodyArray))
            httpPostRequest.certificatePinningKeys = certificates
            // The wrapper logs each outcome, then forwards the same result or exception to
            // callback, which may be null.
            httpPostRequest.setCallback(object : ICallback<String?, Exception?> {
                override fun onSuccess(result: String?) {
                    LPLog.i(
                        TAG,
                        "Successfully uploaded report to event manager."
                    )
                    callback?.onSuccess(result)
                }

                override fun onError(exception: Exception?) {
                    LPLog.i(
                        TAG,
                        "Error uploading report to event manager.",
                        exception
                    )
                    callback?.onError(exception)
                }
            })
            HttpHandler.execute(httpPostRequest)
            // Returning here skips the warning below, so the warning runs only when no request was
            // sent.
            return
        }
        // Both the domain and the message list are checked above.
        LPLog.w(TAG, "Domain or Message is empty. Did not send log to event manager.")
    }

    companion object {
        private const val TAG = "EventManagerRequest"
    }
}
