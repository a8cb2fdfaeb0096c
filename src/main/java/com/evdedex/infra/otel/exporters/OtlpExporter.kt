package com.evdedex.infra.otel.exporters

import com.evdedex.infra.otel.models.OtlpSpan

/**
 * Sends ended spans on (over OTLP/HTTP in the SDK). (The SDK's interface, which the tree lacked;
 * written from its callers.)
 */
interface OtlpExporter {
    fun export(spans: List<OtlpSpan>)
}
