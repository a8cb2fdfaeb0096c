/*
 * Returns the ClickEventType whose jsonValue equals the string, and throws when none matches.
 */
package com.bellavia

object JsonEnumParser3 {
    @JvmStatic
    fun fromJsonValue(jsonString: String): ClickEventType {
        return ClickEventType.values().first { it.jsonValue == jsonString }
    }
}
