/*
 * Pairs a channel id with its type and converts them to a JSON value built from a map with the
 * keys channel_type and channel_id.
 */
package com.bellavia

import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf
import com.bellavia.ChannelType

public data class AnonChannel(
    val channelId: String,
    val channelType: ChannelType
) : JsonConvertible {

    override fun toJsonValue(): JsonValue {
        return JsonValue.b.H(
            jsonMapOf("channel_type" to channelType.toString(), "channel_id" to channelId)
        )
    }
}
