/*
 * Wraps a JsonValue as content, passing its string form and true to ContentBase. Equality and
 * hashing use only the wrapped json.
 */
package com.bellavia

import com.urbanairship.json.JsonValue

class GzippedJson (val json: JsonValue) : ContentBase(json.toString(), true) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GzippedJson) return false

        if (json != other.json) return false

        return true
    }

    override fun hashCode(): Int {
        return json.hashCode()
    }


    override fun toString(): String {
        return "GzippedJson(json=$json)"
    }

}
