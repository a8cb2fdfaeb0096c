/*
 * Finds the ContainerSource whose jsonValue equals the string, and throws NoSuchElementException
 * when none matches.
 */
package com.bellavia

object JsonValueLookup9 {
    @JvmStatic
    fun findByJsonValue(jsonString: String): ContainerSource =
        ContainerSource.values().first { value -> value.jsonValue == jsonString }
}
