/*
 * Maps each device category to a lowercase JSON string and back. toJson wraps that string in a
 * Gson primitive, and fromJson scans the constants for an exact, case-sensitive match.
 */
package com.bellavia

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.util.NoSuchElementException

enum class DeviceType3(
    private val jsonValue: String
) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    GAMING_CONSOLE("gaming_console"),
    BOT("bot"),
    OTHER("other");

    fun toJson(): JsonElement {
        return JsonPrimitive(this.jsonValue)
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): DeviceType3 {
            for (value in values()) {
                if (value.jsonValue == jsonString) {
                    return value
                }
            }
            // This is reached when no constant matches, such as "Mobile" with a capital letter.
            // Callers get an exception rather than OTHER.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
