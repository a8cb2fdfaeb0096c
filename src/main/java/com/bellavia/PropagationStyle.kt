/*
 * Maps four header propagation styles to and from lowercase JSON strings.
 */
package com.bellavia

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * Style of header propagation.
 */
enum class PropagationStyle {
    DATADOG,
    B3,
    B3MULTI,
    TRACECONTEXT;

    fun toJson(): JsonElement {
        return JsonPrimitive(toJsonString())
    }

    private fun toJsonString(): String {
        return when (this) {
            DATADOG -> "datadog"
            TRACECONTEXT -> "tracecontext"
            B3 -> "b3"
            B3MULTI -> "b3multi"
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): PropagationStyle {
            // Matching is exact and case-sensitive, so "b3" gives B3 while "B3" or an unknown
            // string makes first throw NoSuchElementException.
            return values().first { it.toJsonString() == jsonString }
        }
    }
}
