/*
 * Lists device categories, each tied to the lowercase string that toJson writes and fromJson reads
 * back.
 */
package com.bellavia

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.util.NoSuchElementException

enum class DeviceType(private val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    GAMING_CONSOLE("gaming_console"),
    BOT("bot"),
    OTHER("other");

    fun toJson(): JsonElement {
        return JsonPrimitive(jsonValue)
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): DeviceType {
            // A linear scan with exact, case-sensitive matching: "Mobile", or any value not
            // listed, ends in NoSuchElementException.
            for (deviceType in values()) {
                if (deviceType.jsonValue == jsonString) {
                    return deviceType
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
