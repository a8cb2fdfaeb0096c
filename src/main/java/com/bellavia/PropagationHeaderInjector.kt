/*
 * Writes one tracing header onto an OkHttp Request.Builder. Each known header name belongs to one
 * propagation style: Datadog, W3C trace context, B3 multi or B3 single. When that style is in
 * propagationStyles the builder gets d(key) then a(key, value); otherwise it gets only d(key). The
 * baggage header merges new entries into any current value. Unrecognised keys always get d then a.
 */
package com.bellavia

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import okhttp3.Request

class PropagationHeaderInjector(
    private val propagationStyles: Set<TracingHeaderType>,
    @Suppress("UNUSED_PARAMETER") interceptor: TracingInterceptor
) : Lambda<Unit>(3), Function3<Request.Builder, String, String, Unit> {

    // Headers of a propagation style that is not enabled are removed instead of set
    override fun invoke(carrier: Request.Builder, key: String, value: String) {
        // Matching is exact and case-sensitive, so "x-b3-traceid" would fall to the last branch
        // and always be written.
        when (key) {
            "x-datadog-trace-id",
            "x-datadog-tags",
            "x-datadog-parent-id",
            "x-datadog-sampling-priority",
            "x-datadog-origin" -> {
                if (propagationStyles.contains(TracingHeaderType.DATADOG)) {
                    carrier.d(key)
                    carrier.a(key, value)
                } else {
                    carrier.d(key)
                }
            }
            "traceparent",
            "tracestate" -> {
                if (propagationStyles.contains(TracingHeaderType.TRACECONTEXT)) {
                    carrier.d(key)
                    carrier.a(key, value)
                } else {
                    carrier.d(key)
                }
            }
            "X-B3-TraceId",
            "X-B3-SpanId",
            "X-B3-Sampled" -> {
                if (propagationStyles.contains(TracingHeaderType.B3MULTI)) {
                    carrier.d(key)
                    carrier.a(key, value)
                } else {
                    carrier.d(key)
                }
            }
            "b3" -> {
                if (propagationStyles.contains(TracingHeaderType.B3)) {
                    carrier.d(key)
                    carrier.a(key, value)
                } else {
                    carrier.d(key)
                }
            }
            "baggage" -> {
                // Reading the current value needs a built request; an IllegalStateException from
                // build(), as when no URL is set yet, counts as no existing baggage.
                val existingValue = try {
                    carrier.build().headers()[key]
                } catch (e: IllegalStateException) {
                    null
                }

                val existing = BaggageHeader.from(existingValue)
                val addedBaggage = BaggageHeader.from(value)

                // New entries overwrite matching keys: existing {a=1, b=2} plus added {b=3} gives
                // {a=1, b=3}.
                existing.map.putAll(HashMap(addedBaggage.map))

                val mergedBaggage = existing.toString()
                // The merged string, not the raw value, is what a receives.
                carrier.d(key)
                carrier.a(key, mergedBaggage)
            }
            else -> {
                carrier.d(key)
                carrier.a(key, value)
            }
        }
    }
}
