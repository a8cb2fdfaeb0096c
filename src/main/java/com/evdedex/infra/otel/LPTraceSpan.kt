/*
 * Carries one span's identity, timing and attributes, and passes end() and cancel() to its
 * delegate by span id; the delegate decides what each call does.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpAttribute
import okhttp3.internal.toImmutableList

/**
 * A trace span whose end or cancellation is reported to its delegate.
 */
class LPTraceSpan(val name: String,
                  val startTimeUnixNano: Long,
                  val spanId: String,
                  val traceId: String,
                  var endTimeUnixNano: Long?,
                  val kind: Int,
                  val parentSpanId: String?,
                  attributes: List<OtlpAttribute>,
                  private val delegate: LPTraceSpanDelegate?) {

    /**
     * The constructor's list is copied, and the getter returns a further immutable copy, so
     * callers cannot change the stored attributes.
     */
    private val _attributes = attributes.toMutableList()
    val attributes
        get() = _attributes.toImmutableList()
    fun cancel(){
        delegate?.cancel(spanId)
    }
    fun end(){
        delegate?.end(spanId)
    }
}
