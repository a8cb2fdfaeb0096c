/*
 * Maps a JSON string to the ApiEnum constant with that jsonValue.
 */
package com.bellavia

fun fromJsonValue(jsonString: String): ApiEnum {
    // first returns the earliest match and throws NoSuchElementException when none matches.
    return ApiEnum.values().first {
        it.jsonValue == jsonString
    }
}
