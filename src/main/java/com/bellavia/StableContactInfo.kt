/*
 * Value pair of a contact id and an optional named user id.
 */
package com.bellavia

data class StableContactInfo(val contactId: String, val namedUserId: String?)
