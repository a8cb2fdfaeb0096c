/*
 * Returns the JsonValueEnum constant whose jsonValue equals the given string, throwing
 * NoSuchElementException when none matches.
 */
package com.bellavia

fun JsonValueEnum.Companion.fromJsonValue(jsonString: String): JsonValueEnum {
    return JsonValueEnum.values()
        .first { it.jsonValue == jsonString }
}
