package com.bellavia

import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ConcurrentMap

/**
 * A copy of Tink's keyset check (the keyset info of every entry, and the primary key id among
 * them). Nothing in the app calls it; the app reaches Tink through
 * androidx.security-crypto, so this file stays out of the build.
 */
fun validatePrimaryKey(keyset: KeysetEntries) {
    val entryInfos = ArrayList<KeysetEntryInfo>()
    val annotations = KeysetAnnotations.EMPTY
    for (entries in (keyset.entries as ConcurrentMap<*, *>).values) {
        for (entry in entries as List<KeysetEntry>) {
            val status: KeyStatusValue = when (entry.status) {
                KeyStatusType.ENABLED -> KeyStatusValue.ENABLED
                KeyStatusType.DISABLED -> KeyStatusValue.DISABLED
                KeyStatusType.DESTROYED -> KeyStatusValue.DESTROYED
                else -> throw IllegalStateException("Unknown key status")
            }
            val keyId = entry.keyId
            var typeUrl = entry.typeUrl
            // This strips the 34-character prefix "type.googleapis.com/google.crypto.", so
            // "type.googleapis.com/google.crypto.X" becomes "X".
            if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
                typeUrl = typeUrl.substring(34)
            }
            val prefixName = entry.outputPrefixType.name
            entryInfos.add(KeysetEntryInfo(status, keyId, typeUrl, prefixName))
        }
    }
    val primary = keyset.primary as KeysetEntry?
    val primaryKeyId: Int? = primary?.keyId
    try {
        // A keyset with no primary passes. Otherwise the primary's id must match some entry, or an
        // IllegalStateException is thrown that wraps a GeneralSecurityException.
        if (primaryKeyId != null) {
            val iterator = entryInfos.iterator()
            do {
                if (!iterator.hasNext()) {
                    throw GeneralSecurityException("primary key ID is not present in entries")
                }
            } while (iterator.next().keyId != primaryKeyId)
        }
        Collections.unmodifiableList(entryInfos)
    } catch (e: GeneralSecurityException) {
        throw IllegalStateException(e)
    }
}
