/*
 * Maps a JSON string to its matching toolbar value; unmatched strings throw
 * NoSuchElementException.
 */
package com.bellavia

object JsonValueResolver {
    @JvmStatic
    fun resolve(jsonString: String): ToolbarJsonValue {
        return ToolbarJsonValue.values().first { it.jsonValue == jsonString }
    }
}
