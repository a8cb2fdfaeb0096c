package com.bellavia

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * Three connection states, each with a JSON string; toJson writes it as a primitive, while
 * fromJson throws NoSuchElementException on unmatched strings.
 */
internal  enum  class ConnectionState
private constructor(private val jsonValue: String) {
    CONNECTED("connected"), NOT_CONNECTED("not_connected"), MAYBE("maybe");

    fun toJson(): JsonElement {
        return JsonPrimitive(jsonValue)
    }

    companion object {
        @JvmStatic
        fun fromJson(jsonString: String): ConnectionState {
            return ConnectionState.values().first { it.jsonValue == jsonString }
        }
    }
}
