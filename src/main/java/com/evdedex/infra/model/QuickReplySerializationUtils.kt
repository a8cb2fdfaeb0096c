/*
 * Converts QuickReplyStyle to and from org.json objects. Serializing leaves out null or empty
 * colors and a null radius, and deserializing fills absent keys with defaults, so a round trip
 * need not reproduce the original exactly.
 */
package com.evdedex.infra.model

import org.json.JSONObject

/**
 * put returns the same object, so both overloads keep the chain going whether or not a value is
 * added.
 */
private fun JSONObject.putIfNotNull(key: String, value: String?): JSONObject = if (value != null) put(key, value) else this
private fun JSONObject.putIfNotNull(key: String, value: Int?): JSONObject = if (value != null) put(key, value.toInt()) else this

fun QuickReplyStyle.serializeToJson(): JSONObject = JSONObject()
    .put("bold", bold)
    .put("italic", italic)
    .putIfNotNull("color", textColor?.takeUnless { it.isEmpty() })
    .putIfNotNull("background-color", backgroundColor?.takeUnless { it.isEmpty() })
    .putIfNotNull("border-color", borderColor?.takeUnless { it.isEmpty() })
    .putIfNotNull("border-radius", borderRadius)

/**
 * optString yields an empty string for an absent key, so a null color comes back as an empty
 * string; a missing or negative radius becomes null.
 */
fun JSONObject.deserializeStyleFromJson(): QuickReplyStyle = QuickReplyStyle(
    bold = optBoolean("bold", false),
    italic = optBoolean("italic", false),
    textColor = optString("color"),
    borderColor = optString("border-color"),
    borderRadius = optInt("border-radius", -1).takeIf { it >= 0 },
    backgroundColor = optString("background-color")
)
