/*
 * Iterates one group of a SlotTable, handing out a fresh SlotGroupIterator for each iteration.
 * Equality and hashing use groupIndex, table and key, but not sourceInfo.
 */
package com.bellavia

import androidx.compose.runtime.GroupSourceInformation
import androidx.compose.runtime.SlotTable

class SlotGroupSequence(
    val table: SlotTable,
    val groupIndex: Int,
    val sourceInfo: GroupSourceInformation,
    val key: IndexedKey
) : Marker25, Iterable<Any?> {

    override fun equals(other: Any?): Boolean {
        return other is SlotGroupSequence &&
            other.groupIndex == groupIndex &&
            other.table == table &&
            other.key == key
    }

    override fun hashCode(): Int {
        // For example, groupIndex 2, table hash 5 and key hash 7 give (2*31+5)*31+7 = 2084.
        var value = groupIndex * 31 + table.hashCode()
        return value * 31 + key.hashCode()
    }

    override fun iterator(): Iterator<Any?> {
        return SlotGroupIterator(table, groupIndex, sourceInfo, key)
    }
}
