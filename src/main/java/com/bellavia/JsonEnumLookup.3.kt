@file:JvmName("JsonEnumLookup")

package com.bellavia

/**
 * Get JSON enum instance from JSON value.
 * @param jsonString [JsonEnum] JSON value.
 *
 * @return [JsonEnum] instance of JSON value.
 */
fun fromJsonValue(jsonString: String): JsonEnum =
    JsonEnum.values().first {
        it.jsonValue == jsonString
    }
