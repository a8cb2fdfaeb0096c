/*
 * Records one trace of a given type, and its id, label and start time are fixed when it is
 * constructed. buildKey turns the id, label, type ordinal, duration, spans and metadata into
 * parts, each starting with its TraceKey ordinal followed by XOR-encoded text, and caches the
 * joined result. Equality and hashing use only the id, type and label.
 */
package com.bellavia

import com.google.gson.Gson
import java.util.UUID

class PerformanceTrace(
    val type: TraceType
) {
    val traceId: String = UUID.randomUUID().toString()

    /**
     * Lowercased enum name, so a type named FOO gives the label foo.
     */
    val label: String = type.name.lowercase()
    val startTime: Long = System.currentTimeMillis()
    /**
     * Starts equal to startTime, so the trace reads as zero length until it is updated.
     */
    var endTime: Long = startTime
    var durationMs: Long = 0

    init {
        // Reads the current component's name; the result is not kept
        (NativeInstanceHolder.instance?.component as ComponentBase?)?.name
    }

    val spans: MutableList<TraceSpan> = mutableListOf()
    val metadata = TraceMetadata()
    var lastUpdate: Long = 0
    var cachedKey: String? = null

    /**
     * Builds the encoded trace key once and caches it.
     */
    fun buildKey(): String {
        // Later calls return the cached key even if durationMs, spans or metadata have changed
        // since the first call.
        cachedKey?.let { return it }

        val parts = mapOf(
            traceId to TraceKey.TRACE_ID,
            label to TraceKey.LABEL,
            type to TraceKey.TYPE,
            durationMs to TraceKey.DURATION_MS,
            spans to TraceKey.SPANS,
            metadata to TraceKey.METADATA
        ).map { (value, key) ->
            when (key) {
                TraceKey.TRACE_ID -> "${key.ordinal}${(value as String).xorEncode()}"
                TraceKey.LABEL    -> "${key.ordinal}${(value as String).xorEncode()}"
                TraceKey.TYPE     -> "${key.ordinal}${(value as TraceType).ordinal.toString().xorEncode()}"
                // A missing or empty span list yields an empty part, and the filter below drops
                // it.
                TraceKey.SPANS    -> (value as? List<*>)?.takeIf { it.isNotEmpty() }
                    ?.let { "${key.ordinal}${it.joinToString("v") { span -> span.toString().xorEncode() }}" } ?: ""
                // Metadata is serialized to JSON with Gson before it is encoded.
                TraceKey.METADATA -> value?.let { "${key.ordinal}${Gson().toJson(it as TraceMetadata).xorEncode()}" } ?: ""
                else              -> "${key.ordinal}${value.toString().xorEncode()}"
            }
        }.filter { it.isNotEmpty() }

        // Non-empty parts are joined with "u", while span entries inside one part are joined with
        // "v".
        return parts.joinToString("u").also { cachedKey = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerformanceTrace) return false
        return traceId == other.traceId &&
                type == other.type &&
                label == other.label
    }

    override fun hashCode(): Int {
        var result = traceId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString() = "Trace(traceId=$traceId, type=$type, label=$label)"
}

// XORs every character with 9
private fun String.xorEncode(): String =
    String(toCharArray().map { Char(it.code xor 9) }.toCharArray())
