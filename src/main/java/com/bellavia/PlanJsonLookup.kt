/*
 * Maps a JSON string to the first Plan whose jsonValue prints as that text, or throws
 * NoSuchElementException.
 */
package com.bellavia

import java.util.NoSuchElementException

object PlanJsonLookup {
    @JvmStatic
    fun fromJsonValue(jsonString: String): Plan {
        for (q in Plan.values()) {
            if (q.jsonValue.toString() == jsonString) {
                return q
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
