package com.bellavia

import com.google.gson.JsonElement as JsonValue
import com.google.gson.JsonPrimitive as JsonString

enum class DeviceType2(private val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    GAMING_CONSOLE("gaming_console"),
    BOT("bot"),
    OTHER("other"),
    ;

    fun toJson(): JsonValue = JsonString(jsonValue)

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String) = values().first { it.jsonValue == jsonString }
    }
}
