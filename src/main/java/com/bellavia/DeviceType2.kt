/*
 * Device types paired with their lowercase JSON spellings; toJson writes the spelling as a JSON
 * string.
 */
package com.bellavia

import com.google.gson.JsonElement as JsonValue
import com.google.gson.JsonPrimitive

enum class DeviceType2(private val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    GAMING_CONSOLE("gaming_console"),
    BOT("bot"),
    OTHER("other"),
    ;

    fun toJson(): JsonValue = JsonPrimitive(jsonValue)

    companion object {
        // Matching is exact and case-sensitive; an unknown string makes first throw
        // NoSuchElementException.
        @JvmStatic
        fun fromJson(jsonString: String) = values().first { it.jsonValue == jsonString }
    }
}
