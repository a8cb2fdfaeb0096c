package com.bellavia

/**
 * A destination the app's analytics events are also written to, at its own log level (DebugLogSink
 * logs them to the debug log).
 */
interface AnalyticsSink {
    fun level(): LogLevel2

    fun logEvent(event: SinkEvent)

    fun setUserProperties(properties: SinkEvent)
}

/**
 * An analytics event as a sink sees it: the providers it is sent to and its parameters.
 */
open class SinkEvent(
    val destinations: Collection<AnalyticsProvider>,
    val params: Map<String, Any?>,
)
