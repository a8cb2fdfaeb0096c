/*
 * Maps three connection states to fixed JSON strings and back.
 */
package com.bellavia

import java.util.NoSuchElementException
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive as JsonPrimitiveNode

enum class ConnectionState3(private val jsonValue: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe");

    fun toJson(): JsonElement {
        // Serialises as a bare JSON string primitive, not as an object.
        return JsonPrimitiveNode(jsonValue)
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): ConnectionState3 {
            // Matches the JSON string exactly and case-sensitively. An unknown value throws
            // NoSuchElementException instead of returning null.
            for (entry in values()) {
                if (entry.jsonValue == jsonString) {
                    return entry
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
