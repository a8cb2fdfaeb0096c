/*
 * Contact identity plus its token, with timestamps in milliseconds.
 */
package com.bellavia

internal data class IdentityResult(
    val contactId: String,
    val isAnonymous: Boolean,
    val channelAssociatedDateMs: Long,
    val token: String,
    val tokenExpiryDateMs: Long
)
