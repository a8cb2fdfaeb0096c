/*
 * Analytics sink that writes each event and each user property update as a debug log line, and
 * always reports the DEBUG level.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.LogLevel2 as LogLevel
import com.bellavia.SinkEvent

class DebugLogSink : AnalyticsSink {
    @JvmField
    val logLevel: LogLevel = LogLevel.DEBUG

    override fun level(): LogLevel {
        return logLevel
    }

    override fun logEvent(event: SinkEvent) {
        // The line names the event's runtime class and its destinations, not its parameters.
        val message = "DebugLog LogEvent: ${event::class} to ${event.destinations}"
        LogEvent.d(message = message)
    }

    override fun setUserProperties(properties: SinkEvent) {
        val message = "DebugLog UserProperty: ${properties.params}"
        LogEvent.d(message = message)
    }
}
