/*
 * Carries one attribute change (action, name, JSON value and timestamp) and serializes it as a
 * JSON map. equals and hashCode cover the same four properties, so two mutations built from equal
 * inputs act as the same key in sets and maps.
 */
package com.bellavia

import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

import java.util.Objects

/**
 * Represents an attribute mutation.
 */
class AttributeMutation(
    val action: String,
    val name: String,
    val value: JsonValue,
    val timestamp: String
) : JsonConvertible {
    /**
     * The name property is written under the JSON key "key" rather than "name"; the other three
     * properties keep their own names as keys.
     */
    override fun toJsonValue(): JsonValue = JsonValue.wrap(
        jsonMapOf(
            "action" to action,
            "key" to name,
            "value" to value,
            "timestamp" to timestamp
        )
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AttributeMutation
        if (action != other.action) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int = Objects.hash(action, name, value, timestamp)

    override fun toString(): String =
        "AttributeMutation{action='$action', name='$name', value=$value, timestamp='$timestamp'}"
}
