/*
 * Turns the additional properties map into a Gson JsonObject, converting each value with
 * AirshipBootstrap.toJsonValue.
 */
package com.bellavia

import com.google.gson.JsonObject

data class EventContext(val additionalProperties: Map<*, *>) {

    fun toPayload(): JsonObject {
        val jsonValue = JsonObject()
        for ((key, value) in this.additionalProperties.entries) {
            // Keys are cast to String, so a non-String key throws ClassCastException.
            jsonValue.add(key as String, AirshipBootstrap.toJsonValue(value))
        }
        return jsonValue
    }

    override fun toString(): String = "Context(additionalProperties=" + this.additionalProperties + ")"
}
