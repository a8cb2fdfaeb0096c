/*
 * Finds the JsonEnumValue whose jsonValue exactly equals the given string. The first match is
 * returned, and no match throws NoSuchElementException.
 */
package com.bellavia

object JsonEnumResolver {
    fun fromJsonValue(jsonString: String): com.bellavia.JsonEnumValue {
        val value = com.bellavia.JsonEnumValue.values().first {
                (it.jsonValue == jsonString)
            }
        return value
    }
}
