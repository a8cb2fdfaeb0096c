package com.bellavia

import java.util.NoSuchElementException

/**
 * Looks up the [JsonEnumValue] whose json value equals the given string.
 */
object JsonEnums {
    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonEnumValue {
        for (obj in JsonEnumValue.values()) {
            if (obj.jsonValue == jsonString) return obj
        }

        val message = "Array contains no element matching the predicate."
        throw NoSuchElementException(message)
    }
}
