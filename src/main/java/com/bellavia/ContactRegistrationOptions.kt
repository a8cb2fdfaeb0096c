package com.bellavia

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

/**
 * The options of an email registration (RegisterEmail): the transactional and commercial opt-in
 * times (-1 when not given), extra properties and whether a double opt-in is asked for. They are
 * written under the keys RegisterEmail reads back from the operation's "OPTIONS".
 */
data class ContactRegistrationOptions(
    val transactionalOptedIn: Long,
    val commercialOptedIn: Long,
    val properties: JsonMap?,
    val isDoubleOptIn: Boolean
) : JsonConvertible {
    override fun toJsonValue(): JsonValue = JsonValue.b.H(
        jsonMapOf(
            "transactional_opted_in" to transactionalOptedIn,
            "commercial_opted_in" to commercialOptedIn,
            "properties" to properties,
            "double_opt_in" to isDoubleOptIn
        )
    )
}
