/*
 * Pairs one scope with the list of spans it recorded.
 */
package com.evdedex.infra.otel.models

internal data class OtlpScopeSpan(
    val scope: OtlpScope,
    val spans: List<OtlpSpan>
)
