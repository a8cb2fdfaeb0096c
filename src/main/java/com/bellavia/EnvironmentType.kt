/*
 * Maps the three environment kinds to their JSON strings, writing them out as a JsonPrimitive and
 * reading them back by lookup.
 */
package com.bellavia

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import kotlin.jvm.JvmStatic

internal enum class EnvironmentType(private val jsonValue: String) {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test"),

    ;

    fun toJson(): JsonElement = JsonPrimitive(jsonValue)

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): EnvironmentType {
            // The match is exact and case-sensitive, and an unknown string makes first throw
            // NoSuchElementException.
            return values().first { it.jsonValue == jsonString }
        }
    }
}
