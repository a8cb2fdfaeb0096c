/*
 * A one-argument function whose kind picks the action. Kind 0 fills a mutable map with OkHttp
 * interceptor tracing settings taken from owner. Any other kind passes a ScreenSpec to
 * owner.applyScreen.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

class TracingConfigLambda(
    val kind: Int,
    val owner: TracingConfig,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val map = p1 as MutableMap<String, Any?>
                map["okhttp_interceptor_sample_rate"] = owner.samplingConfig.sampleRate()
                // The header types listed under every key of headerTypes are merged into one list.
                // toSet later removes repeats, so DATADOG listed under two keys appears once.
                val list = owner.headerTypes.values.flatten()
                map["okhttp_interceptor_header_types"] = TracingHeaderTypes(list.map {
                    // The when is exhaustive, mapping each TracingHeaderType to the
                    // TracingHeaderOption of the same name.
                    when (it) {
                        TracingHeaderType.DATADOG -> TracingHeaderOption.DATADOG
                        TracingHeaderType.B3 -> TracingHeaderOption.B3
                        TracingHeaderType.B3MULTI -> TracingHeaderOption.B3MULTI
                        TracingHeaderType.TRACECONTEXT -> TracingHeaderOption.TRACECONTEXT
                    }
                }.toSet())
                return
            }
            else -> {
                // An argument that is not a ScreenSpec fails this cast with a ClassCastException.
                val pp = p1 as ScreenSpec
                owner.applyScreen(pp)
            }
        }
    }
}
