/*
 * Maps each client platform to its lowercase wire string and back, producing a Gson primitive for
 * serialization and resolving a string by exact match.
 */
package com.bellavia

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.util.NoSuchElementException

public enum class ClientPlatform(private val jsonValue: String) {
    ANDROID("android"),
    IOS("ios"),
    BROWSER("browser"),
    FLUTTER("flutter"),
    REACT_NATIVE("react-native"),
    ROKU("roku"),
    UNITY("unity"),
    KOTLIN_MULTIPLATFORM("kotlin-multiplatform");

    fun toJson(): JsonElement {
        return JsonPrimitive(this.jsonValue)
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): ClientPlatform {
            for (platform in values()) {
                if (platform.jsonValue == jsonString) {
                    return platform
                }
            }
            // Matching is case-sensitive, so a string such as "Android" or any unknown name ends
            // here rather than falling back to a default.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
