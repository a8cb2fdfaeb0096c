/*
 * One span; Gson by default omits the nullable end time and parent id when null.
 */
package com.evdedex.infra.otel.models

data class OtlpSpan(
    val name: String,
    val startTimeUnixNano: Long,
    val kind: Int,
    val spanId: String,
    val traceId: String,
    val endTimeUnixNano: Long? = null,
    val parentSpanId: String? = null,
    val attributes: List<OtlpAttribute>
)
