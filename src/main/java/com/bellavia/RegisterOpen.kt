/*
 * An email registration operation that stores its address and options in a JSON map under the
 * "ADDRESS" and "OPTIONS" keys. The secondary constructor rebuilds it from that map through the
 * companion's readers, which read each key back.
 */
package com.bellavia

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf
import com.bellavia.ConfigException

data class RegisterOpen private constructor(
    val address: String,
    val options: RegisterOptions
) : MergedOperation(
    RegistrationType.REGISTER_EMAIL,
    JsonValue.b.H(jsonMapOf("ADDRESS" to address, "OPTIONS" to options))
) {
    /**
     * Rebuilds the operation from stored JSON; throws ConfigException when a required field is
     * missing.
     */
    constructor(json: JsonMap) : this(readAddress(json), readOptions(json))

    private companion object {
        fun readAddress(json: JsonMap): String {
            // The address is read from the "ADDRESS" key, under which the constructor
            // serializes it.
            val value = json.a["ADDRESS"] as JsonValue?
                ?: throw ConfigException("Missing required field: 'ADDRESS'", 0)
            return value.i()
        }

        fun readOptions(json: JsonMap): RegisterOptions {
            // A missing OPTIONS entry fails in the same way as ADDRESS, with the same code 0.
            val value = json.a["OPTIONS"] as JsonValue?
                ?: throw ConfigException("Missing required field: 'OPTIONS'", 0)
            // platform_name is read from inside the nested OPTIONS object, not from the top-level
            // map.
            val platformName = value.l().f("platform_name").p()
            // identifiers is optional. When g() gives null, the options keep a null map; otherwise
            // each entry is copied into a new HashMap, with its key cast to String.
            val identifiers = value.l().f("identifiers").g()?.let { identifierMap ->
                val map = HashMap<String, String>()
                for ((key, item) in identifierMap.a) {
                    map[key as String] = (item as JsonValue).p()
                }
                map
            }
            return RegisterOptions(platformName, identifiers)
        }
    }
}
