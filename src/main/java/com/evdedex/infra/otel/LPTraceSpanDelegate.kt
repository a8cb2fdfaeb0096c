package com.evdedex.infra.otel

/**
 * Told when a span, by its id, ends or is cancelled (the span collector). (The SDK's interface,
 * which the tree lacked; written from its callers.)
 */
interface LPTraceSpanDelegate {
    fun cancel(id: String)

    fun end(id: String)
}
