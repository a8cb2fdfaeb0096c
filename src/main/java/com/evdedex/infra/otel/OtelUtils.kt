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

    /**
     * The host (and port, if any) of the telemetry address the server configures, with or without
     * a scheme; "" when there is none.
     */
    fun extractDomain(otelFullUrl: String): String {
        val uri = parseOtelUrl(otelFullUrl) ?: return ""
        val host = uri.host ?: return ""
        return if (uri.port != -1) "$host:${uri.port}" else host
    }

    /**
     * The sampling rate in percent carried by the address's "sampling" query parameter; 100 (every
     * process sampled) when the address has none or it is not a number.
     */
    fun extractSamplingFromDomain(otelFullUrl: String): Int {
        val query = parseOtelUrl(otelFullUrl)?.rawQuery ?: return 100
        return query.split('&')
            .map { it.substringBefore('=') to it.substringAfter('=', "") }
            .firstOrNull { it.first.equals("sampling", ignoreCase = true) }
            ?.second?.trim()?.toIntOrNull()?.coerceIn(0, 100)
            ?: 100
    }

    private fun parseOtelUrl(otelFullUrl: String): java.net.URI? {
        val text = otelFullUrl.trim()
        if (text.isEmpty()) return null
        return runCatching { java.net.URI(if (text.contains("://")) text else "https://$text") }.getOrNull()
    }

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
