package com.bellavia

import com.bellavia.core.logevent.LogEvent
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for Adobe Messaging propositions.
 * Mode 0 resumes the continuation with the received propositions; any other mode waits for the
 * preceding call to report success and then requests propositions for the surfaces in [payload].
 */
class PropositionsCallback(
    val logEvent: LogEvent,
    val continuation: CancellableContinuation<Map<*, *>>,
    val payload: Any?,
    val mode: Int
) : Applier2 {

    /**
     * Reports a failure by logging it and resuming with an empty map, so the awaiting coroutine
     * never sees an exception.
     */
    fun fail(error: ErrorInfo?) {
        logEvent.failure(RuntimeException(error.toString()))
        logEvent.log()
        continuation.resumeWith(Result.success(emptyMap<Any?, Any?>()))
    }

    /**
     * In mode 0 the failure is routed to the outer callback stored in payload; it shares the same
     * logEvent and continuation.
     */
    override fun apply(error: ErrorInfo?) {
        when (mode) {
            // In mode 0 the payload is the callback that started the request
            0 -> (payload as PropositionsCallback).fail(error)
            else -> fail(error)
        }
    }

    override fun onResponse(response: Any?) {
        when (mode) {
            0 -> {
                val eventData = response as Map<*, *>?
                logEvent.success()
                logEvent.message("Adobe getPropositionsForSurfaces success: ${eventData?.size ?: 0}")
                logEvent.log()
                continuation.resumeWith(Result.success(eventData ?: emptyMap<Any?, Any?>()))
            }
            else -> {
                // A null or false response counts as failure; only an explicit true starts the
                // propositions request.
                if ((response as Boolean?) != true) {
                    fail(null)
                } else {
                    val surfaces = payload as List<*>?
                    val propositionsCallback = PropositionsCallback(logEvent, continuation, this, 0)
                    if (surfaces != null && !surfaces.isEmpty()) {
                        val surfaceData = ArrayList<Any>()
                        for (element in surfaces) {
                            val surface = element as PropositionSurface
                            // Invalid surfaces are dropped silently; only those passing isValid
                            // contribute a uri entry.
                            if (surface.isValid()) {
                                val entry = HashMap<String, Any?>()
                                entry["uri"] = surface.uri
                                surfaceData.add(entry)
                            }
                        }
                        // When every surface is invalid, or the list is null or empty, only a
                        // warning is logged and the continuation is never resumed here, so the
                        // caller stays suspended.
                        if (surfaceData.isEmpty()) {
                            ExtensionLog.warn(
                                "Messaging", "Messaging",
                                "Cannot get propositions as the provided list of surfaces has no valid items."
                            )
                        } else {
                            val eventData = HashMap<String, Any>()
                            eventData["getpropositions"] = true
                            eventData["surfaces"] = surfaceData
                            val request = EventBuilder(
                                "Get propositions", "com.adobe.eventType.messaging",
                                "com.adobe.eventSource.requestContent", null
                            )
                            request.setEventData(eventData)
                            // The response or error arrives through the bridge within the 10000 ms
                            // timeout passed here.
                            EventDispatcher.dispatchWithResponse(
                                request.build(), 10000L, ResponseCallbackBridge(propositionsCallback, 0)
                            )
                        }
                    } else {
                        ExtensionLog.warn(
                            "Messaging", "Messaging",
                            "Cannot get propositions as the provided list of surfaces is null or empty."
                        )
                    }
                }
            }
        }
    }

}
