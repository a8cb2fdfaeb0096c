/*
 * Holds a channel ID with its ChannelType as a merged registration operation, serializing both
 * into a JSON payload under the CHANNEL_ID and CHANNEL_TYPE keys when built. The JsonMap
 * constructor reads those same keys back. It throws ConfigException when either key is missing or
 * when the type name matches no ChannelType constant. Equality and hashing use only the two
 * fields.
 */
package com.bellavia

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf
import com.bellavia.MergedOperation

/**
 * Associates a channel ID and [ChannelType].
 */
internal class AssociateChannel private constructor(
    val channelId: String,
    val channelType: ChannelType,
) : MergedOperation(
    RegistrationType.ASSOCIATE_CHANNEL,
    JsonValue.wrap(
        jsonMapOf(
            "CHANNEL_ID" to channelId,
            "CHANNEL_TYPE" to channelType.name
        )
    )
) {

    internal constructor(json: JsonMap) : this(
        channelId = requireChannelId(json),
        channelType = requireChannelType(json)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssociateChannel) return false

        if (channelId != other.channelId) return false
        return channelType == other.channelType
    }

    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + channelType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssociateChannel(channelId=$channelId, channelType=$channelType)"
    }

    private companion object {
        @Throws(ConfigException::class)
        private fun requireChannelId(json: JsonMap): String {
            return json["CHANNEL_ID"]?.optString() ?: throw ConfigException("Missing required field: 'CHANNEL_ID'")
        }

        @Throws(ConfigException::class)
        private fun requireChannelType(json: JsonMap): ChannelType {
            val channelType = json["CHANNEL_TYPE"]?.optString() ?: throw ConfigException("Missing required field: 'CHANNEL_TYPE'")
            try {
                // valueOf matches the exact constant name, as written by channelType.name on
                // serialization, so a differently cased value falls to the catch below.
                return ChannelType.valueOf(channelType)
            } catch (e: IllegalArgumentException) {
                throw ConfigException("Invalid channel type $json", e)
            }

        }
    }
}
