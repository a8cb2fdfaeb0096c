/*
 * Exposes two callbacks to JavaScript in a WebView, and both read the URL and session of the
 * EventChannel2 given at construction. pMessage wraps the text it receives into DomainData keyed
 * by the request host and the session fingerprint, then hands that data to the SensorController
 * behind the session's message delivery. failedToLoad reports a load failure for the same URL
 * instead. Both end by starting an INTERROGATION trace.
 */
package com.bellavia

import android.webkit.JavascriptInterface
import java.util.Objects

/**
 * This class is used to provide the callbacks for the Javascript Interface
 */
class InterrogationBridge(val request: EventChannel2?) {
    /**
     * Needs a non-null request, since the !! throws otherwise; the session is validated before its
     * fingerprint is read and cast to String.
     */
    @JavascriptInterface
    fun pMessage(text: String) {
        val eventChannel2 = this.request!!
        val httpUrl = eventChannel2.url
        val session = eventChannel2.session
        SerializationUtils.validate(session)
        val host = httpUrl.host
        val fingerprint = session.fingerprint as String
        val jsonMessage = JsonMessage(text)
        // The parsed JSON is supplied and rawJson is left null; scriptPath is the host followed by
        // a fixed path.
        val domainData = DomainData(
            host = host,
            fingerprint = fingerprint,
            parsedJson = jsonMessage,
            rawJson = null,
            scriptPath = httpUrl.host + "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp"
        )
        domainData.updateExpiry()
        Objects.toString(httpUrl)
        domainData.toString()
        val wrappedDelegate = session.messageDelivery
        // With no messageDelivery the DomainData is built but not delivered, and only the trace
        // runs.
        if (wrappedDelegate != null) {
            val controller = wrappedDelegate.delegate as SensorController
            controller.currentDomain = domainData
            val determineStateForDomain = Proxy2.determineStateForDomain(domainData)
            Proxy2.timeUnit.name
            // Scheduled tasks are cancelled before the sensor logic runs and restarted after it,
            // then the retry counter is reset to 0 before update.
            controller.cancelScheduledTasks()
            controller.executeSensorLogic(domainData, determineStateForDomain, Proxy2.timeUnit)
            controller.startScheduledTasks()
            controller.retryCounter.count = 0
            SensorController.update(controller)
            // The SensorTask takes its channel from controller.channelRef, not from this.request,
            // and runs on a new thread.
            Thread(
                SensorTask(
                    controller.channelRef.current as EventChannel2,
                    controller.context,
                    domainData,
                    24
                )
            ).start()
        }
        AppConfig2.getInstance().startTrace(TraceType.INTERROGATION, "handle_interrogation_response")
    }


    @JavascriptInterface
    fun failedToLoad() {
        // Unlike pMessage, a null request returns silently here with no trace.
        val eventChannel2 = this.request ?: return
        val httpUrl = eventChannel2.url
        val i = eventChannel2.session
        val messageDelivery = i.messageDelivery
        if (messageDelivery != null) {
            messageDelivery.report(
                httpUrl.host,
                3,
                httpUrl.toString(),
                "failed to load"
            )
        }
        // Uses the same trace name as pMessage.
        AppConfig2.getInstance().startTrace(TraceType.INTERROGATION, "handle_interrogation_response")
    }
}
