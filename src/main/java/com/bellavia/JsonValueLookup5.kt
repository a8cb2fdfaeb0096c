/*
 * Finds the DeliveryType with a matching jsonValue; unmatched strings throw
 * NoSuchElementException.
 */
package com.bellavia

object JsonValueLookup5 {

    fun fromJsonValue(jsonString: String): DeliveryType {
        return DeliveryType.values().first { it.jsonValue == jsonString }
    }
}
