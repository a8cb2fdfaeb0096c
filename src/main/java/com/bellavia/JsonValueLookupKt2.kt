/*
 * Finds the JsonValueOption whose jsonValue exactly equals the given string.
 */
package com.bellavia

fun JsonValueOption.Companion.findByJsonValue(jsonString: String): JsonValueOption {
	// The first call throws NoSuchElementException when no option matches, and the match is
	// case-sensitive.
	return JsonValueOption.values().first { it.jsonValue == jsonString }
}
