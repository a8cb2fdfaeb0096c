/*
 * Defines a merged contact operation that registers an email address and its registration options,
 * passing the REGISTER_EMAIL type and both values, wrapped as a JSON map, to the superclass. A
 * secondary constructor rebuilds the operation from such a map: it reads EMAIL_ADDRESS and
 * OPTIONS, and throws ConfigException when either key is missing.
 */
package com.bellavia

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

internal data class RegisterEmail private constructor(
    val emailAddress: String,
    val options: ContactRegistrationOptions
) : MergedOperation(
    RegistrationType.REGISTER_EMAIL,
    JsonValue.b.H(
        jsonMapOf(
            *arrayOf(
                Pair("EMAIL_ADDRESS", emailAddress),
                Pair("OPTIONS", options)
            )
        )
    )
) {
    /**
     * Both helpers run before the primary constructor, so a missing key throws before any
     * superclass payload is built.
     */
    @Throws(ConfigException::class)
    constructor(jsonMap: JsonMap) : this(emailAddressFrom(jsonMap), optionsFrom(jsonMap))
    companion object {
        private fun emailAddressFrom(jsonMap: JsonMap): String =
            jsonMap.a["EMAIL_ADDRESS"]?.i()
                ?: throw ConfigException("Missing required field: 'EMAIL_ADDRESS'", 0)

        private fun optionsFrom(jsonMap: JsonMap): ContactRegistrationOptions {
            // Only the OPTIONS key itself is checked for presence here; its four inner fields are
            // then passed positionally to ContactRegistrationOptions.
            val json = jsonMap.a["OPTIONS"]?.l()
                ?: throw ConfigException("Missing required field: 'OPTIONS'", 0)
            return ContactRegistrationOptions(
                json.f("transactional_opted_in").f(-1),
                json.f("commercial_opted_in").f(-1),
                json.f("properties").g(),
                json.f("double_opt_in").a(false)
            )
        }
    }
}
