/*
 * Immutable record of a contact id, optional named user id, stability flag and resolve time.
 */
package com.bellavia

data class ContactIdUpdate(
    val contactId: String,
    val namedUserId: String?,
    val isStable: Boolean,
    val resolveDateMs: Long
)
