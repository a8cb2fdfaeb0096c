/*
 * Pairs a Room invalidation observer with table ids and table names of equal length. A length
 * mismatch throws IllegalStateException. tables holds only the first name, so ["a", "b"] gives
 * {"a"}, and no names give an empty set.
 */
package com.bellavia

import androidx.room.InvalidationTracker.Observer as InvalidationObserver

class TableObserverWrapper(
    val observer: InvalidationObserver, tableIds: IntArray,
    tableNames: Array<String>
) {
    val tableIds: IntArray
    val tableNames: Array<String>
    val tables: Set<*>

    init {
        if (tableIds.size != tableNames.size) {
            throw IllegalStateException("Check failed.")
        }
        this.tableIds = tableIds
        this.tableNames = tableNames
        tables =
            if (tableNames.size != 0) setOf(tableNames[0]) else emptySet<Any>()
    }
}
