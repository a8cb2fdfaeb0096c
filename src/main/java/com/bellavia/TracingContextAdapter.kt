/*
 * Exposes a SpanContext through TraceContext. Span id, trace id and sampling priority pass
 * straight through, while metrics, agent sample rate and priority changes take effect only when
 * the delegate is a DatadogSpan.
 */
package com.bellavia

/**
 * An adapter for [SpanContext]s
 */
class TracingContextAdapter(val delegate: SpanContext) : TraceContext {
    override fun getSpanId(): Long {
        return delegate.spanId
    }

    override fun getTraceId(): DdTraceId? {
        // Each call wraps the trace id in a new TraceIdWrapper.
        return TraceIdWrapper(delegate.traceId)
    }

    override fun getSamplingPriority(): Int {
        return delegate.samplingPriority
    }

    override fun getMetrics(): Map<String?, Number?>? {
        // Null metrics and delegates of other types both yield an empty map.
        if (delegate is DatadogSpan) return delegate.metrics ?: emptyMap()
        return emptyMap()
    }

    override fun setAgentSampleRate(rate: Double) {
        if (delegate is DatadogSpan) {
            delegate.setMetric(rate, "_dd.agent_psr")
        }
    }

    override fun applySamplingPriority(priority: Int): Boolean {
        if (delegate is DatadogSpan) {
            return delegate.setSamplingPriority(priority, 0)
        }
        // Other delegates are left unchanged.
        return false
    }
}
