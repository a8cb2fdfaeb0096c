/*
 * Value holder for a channel identifier and optional location, printed under the name Channel.
 */
package com.bellavia

internal data class Channel3(
    val identifier: String,
    val location: String?,
) {
    override fun toString(): String = "Channel(identifier=$identifier, location=$location)"
}
