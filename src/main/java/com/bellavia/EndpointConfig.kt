/*
 * Pairs the notify and sessions URLs with value equality over both.
 */
package com.bellavia

internal class EndpointConfig(
    val notifyUrl: String,
    val sessionsUrl: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclasses never compare equal, and a null other yields false.
        if (other?.javaClass != EndpointConfig::class.java) return false

        other as EndpointConfig

        if (notifyUrl != other.notifyUrl) return false
        if (sessionsUrl != other.sessionsUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notifyUrl.hashCode()
        result = 31 * result + sessionsUrl.hashCode()
        return result
    }
}
