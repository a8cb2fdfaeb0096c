package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.messaging.Proposition
import com.adobe.marketing.mobile.messaging.Surface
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
) : AdobeCallbackWithError<Any?> {

    /**
     * Reports a failure by logging it and resuming with an empty map, so the awaiting coroutine
     * never sees an exception.
     */
    fun failWithError(error: AdobeError?) {
        logEvent.failure(RuntimeException(error.toString()))
        logEvent.log()
        continuation.resumeWith(Result.success(emptyMap<Any?, Any?>()))
    }

    /**
     * In mode 0 the failure is routed to the outer callback stored in payload; it shares the same
     * logEvent and continuation.
     */
    override fun fail(error: AdobeError?) {
        when (mode) {
            // In mode 0 the payload is the callback that started the request
            0 -> (payload as PropositionsCallback).failWithError(error)
            else -> failWithError(error)
        }
    }

    override fun call(response: Any?) {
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
                    failWithError(null)
                } else {
                    val surfaces = payload as List<Surface>?
                    val propositionsCallback = PropositionsCallback(logEvent, continuation, this, 0)
                    // Surfaces that are missing or all invalid are only logged; the continuation is
                    // then never resumed here, so the caller stays suspended.
                    Messaging.getPropositionsForSurfaces(surfaces, propositionsCallback as AdobeCallback<Map<Surface, List<Proposition>>>)
                }
            }
        }
    }

}
