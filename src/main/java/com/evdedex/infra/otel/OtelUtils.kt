package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpResourceSpan
import com.evdedex.infra.otel.models.OtlpScope
import com.evdedex.infra.otel.models.OtlpScopeSpan
import com.evdedex.infra.otel.models.OtlpSpan
import com.evdedex.infra.otel.models.OtlpTraceSpan
import kotlin.random.Random

/**
 * Tracing helpers: W3C trace and span ids (32 and 16 lower-case hex digits, never all zero), the
 * wall-clock time in Unix nanoseconds, and the OTLP trace that wraps ended spans under the
 * resource. (The SDK's helpers, which the tree lacked; written from their callers.)
 */
internal object OtelUtils {
    private const val SCOPE_NAME = "com.evdedex.infra.otel"
    private const val SCOPE_VERSION = "1.0.0"

    private fun randomHex(bytes: Int): String {
        var id: String
        do {
            id = Random.nextBytes(bytes).joinToString("") { "%02x".format(it) }
        } while (id.all { it == '0' })
        return id
    }

    fun generateTraceId(): String = randomHex(16)

    fun generateSpanId(): String = randomHex(8)

    fun getNanoTime(): Long = System.currentTimeMillis() * 1_000_000L

    fun createTrace(resource: OtlpResource, spans: List<OtlpSpan>): OtlpTraceSpan =
        OtlpTraceSpan(
            resourceSpans = listOf(
                OtlpResourceSpan(
                    scopeSpans = listOf(OtlpScopeSpan(scope = OtlpScope(SCOPE_NAME, SCOPE_VERSION), spans = spans)),
                    resource = resource
                )
            )
        )
}
