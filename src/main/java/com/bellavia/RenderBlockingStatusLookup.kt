/*
 * Finds the RenderBlockingStatus whose jsonValue equals the string; first throws
 * NoSuchElementException when none matches.
 */
package com.bellavia

internal fun fromJsonValue(jsonString: String): RenderBlockingStatus =
    RenderBlockingStatus.values().first { it.jsonValue == jsonString }
