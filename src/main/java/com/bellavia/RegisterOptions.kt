package com.bellavia

import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

/**
 * The options of an open-channel registration (RegisterOpen): the platform's name and its
 * identifiers (null when there are none), written under the keys RegisterOpen reads back from the
 * operation's "OPTIONS".
 */
data class RegisterOptions(
    val platformName: String?,
    val identifiers: Map<String, String>?
) : JsonConvertible {
    override fun toJsonValue(): JsonValue = JsonValue.b.H(
        jsonMapOf(
            "platform_name" to platformName,
            "identifiers" to identifiers
        )
    )
}
