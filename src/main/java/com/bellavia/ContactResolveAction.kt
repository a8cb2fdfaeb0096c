/*
 * Sends either a reset or a resolve request for a contact on the given channel, applies any
 * returned identity to the repository, and reports whether the call produced a definite outcome.
 */
package com.bellavia

class ContactResolveAction(
    val contactManager: ContactsRepository,
    val channelName: String,
    val kind: Int
) {

    suspend fun resolve(): Boolean {
        when (kind) {
            // Reset sends only the possibly orphaned contact id, and an identity it returns is
            // applied as not new.
            0 -> {
                val api = contactManager.api
                val result = api.submitRequest(
                    channelName,
                    jsonMapOf(
                        "type" to "reset",
                        "possibly_orphaned_contact_id" to contactManager.getOrphanedContactId()
                    )
                ) as ResultWrapper
                if (result.value != null && result.hasValue()) {
                    contactManager.applyIdentity(result.value as Model2?, authenticatedToken = null, isNewContact = false)
                }
                return result.hasValue() || result.hasError()
            }
            else -> {
                val api = contactManager.api
                // The current contact may be null, in which case contact_id is sent as null.
                val contact = contactManager.currentContact()
                val id = contact?.id
                val orphanedContactId = contactManager.getOrphanedContactId()
                val result = api.submitRequest(
                    channelName,
                    jsonMapOf(
                        "contact_id" to id,
                        "type" to "resolve",
                        "possibly_orphaned_contact_id" to orphanedContactId
                    )
                ) as ResultWrapper
                if (result.value != null && result.hasValue()) {
                    contactManager.applyIdentity(result.value as Model2?, authenticatedToken = null, isNewContact = true)
                }
                // This is false only when the wrapper holds neither a value nor an error, so an
                // error still counts as true.
                return result.hasValue() || result.hasError()
            }
        }
    }
}
