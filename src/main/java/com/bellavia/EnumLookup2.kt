/*
 * Maps a name to its EntryType constant by exact match, or null when none matches.
 */
package com.bellavia

object EnumLookup2 {
    @JvmStatic
    fun findByName(value: String?): EntryType? {
        return EntryType.entries.find { it.name == value }
    }
}
