/*
 * Authentication scheme identified by a channel id; equality, hash code and string form all depend
 * on channelId alone.
 */
package com.bellavia

data class ChannelTokenAuth(val channelId: String) : AuthScheme() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelTokenAuth) return false
        return channelId == other.channelId
    }

    override fun hashCode(): Int {
        return channelId.hashCode()
    }

    override fun toString(): String {
        return "ChannelTokenAuth(channelId=$channelId)"
    }
}
