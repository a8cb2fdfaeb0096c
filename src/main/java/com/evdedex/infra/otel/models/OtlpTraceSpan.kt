/*
 * Top-level body of an export, holding resource span groups.
 */
package com.evdedex.infra.otel.models

internal data class OtlpTraceSpan(
    val resourceSpans: List<OtlpResourceSpan>
)
