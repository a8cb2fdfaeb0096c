/*
 * Lowercases jsonValue.p() with Locale.ROOT, so the result does not depend on the device locale,
 * and returns the matching ChannelType or throws ConfigException.
 */
package com.bellavia

import com.urbanairship.json.JsonValue
import java.util.Locale

object ChannelTypeParser {
    @JvmStatic
    @Throws(ConfigException::class)
    fun parseChannelType(jsonValue: JsonValue): ChannelType {
        val channelTypeName = jsonValue.p().lowercase(Locale.ROOT)
        return ChannelType.entries.find { it.json == channelTypeName }
            ?: throw ConfigException("invalid channel type $channelTypeName")
    }

}
