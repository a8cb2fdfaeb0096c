package com.evdedex.infra.otel.models

/**
 * The OTLP resource that produced the spans: its attributes (service, SDK, device and account),
 * written into each exported trace. (The SDK's model, which the tree lacked; written from its
 * callers.)
 */
internal data class OtlpResource(
    val attributes: List<OtlpAttribute>
)
