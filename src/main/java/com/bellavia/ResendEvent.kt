/*
 * Represents a resend registration operation for one channel. It is built either from a Channel
 * directly or by parsing a JsonValue. It passes RESEND and the channel, converted through
 * JsonValue.b.H, to MergedOperation. Equality, hashing and text all depend on the channel alone.
 */
package com.bellavia

import com.urbanairship.json.JsonValue
import com.bellavia.ConfigException as JsonParseException

/**
 * Resend operation for a channel.
 *
 * @property channel The channel.
 */
public class ResendEvent private constructor(@JvmField public val channel: Channel) : MergedOperation(
    RegistrationType.RESEND, JsonValue.b.H(channel)
) {
    /**
     * Parse failures from parseChannel propagate out of this constructor as the declared
     * exception.
     */
    @Throws(JsonParseException::class)
    public constructor(jsonValue: JsonValue) : this(ChannelParser.parseChannel(jsonValue))

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResendEvent) {
            return false
        }
        return channel == other.channel
    }

    override fun hashCode(): Int = channel.hashCode()

    override fun toString(): String = "Resend(channel=$channel)"
}
