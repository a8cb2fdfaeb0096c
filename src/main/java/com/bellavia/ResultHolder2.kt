/*
 * Channel-disassociation operation of type DISASSOCIATE_CHANNEL whose JSON payload holds CHANNEL
 * and OPT_OUT. It is built from the two fields through the private constructor or parsed back from
 * such JSON. Equality and hashing use only channel and optOut.
 */
package com.bellavia

import com.urbanairship.json.JsonValue

public class ResultHolder2 private constructor(
    public val channel: Channel,
    public val optOut: Boolean
) : MergedOperation(
    OperationType.DISASSOCIATE_CHANNEL,
    JsonValue.wrap(ComposerSetters.jsonMapOf(
        "CHANNEL" to channel, "OPT_OUT" to optOut
    ))
) {

    /**
     * Reads the same two keys that the private constructor writes, so a payload built here parses
     * back to equal fields.
     */
    public constructor(json: JsonValue) : this(
        DebugSourceHolder.parseChannel(json.requireMap().opt("CHANNEL")),
        json.requireMap().requireField<Boolean>("OPT_OUT")
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultHolder2) return false

        if (this.channel != other.channel) return false
        if (this.optOut != other.optOut) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.channel.hashCode()
        result = 31 * result + this.optOut.hashCode()
        return result
    }

    /**
     * The text names the operation DisassociateChannel rather than the class name.
     */
    override fun toString(): String = "DisassociateChannel(channel=${this.channel}, optOut=${this.optOut})"
}
