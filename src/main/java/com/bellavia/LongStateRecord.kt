/*
 * Snapshot record that holds a Long. assign copies another record's value, and create builds a new
 * record from l that keeps the current value.
 */
package com.bellavia

class LongStateRecord(initial: Long, var value: Long) : SnapshotRecord(initial) {
    override fun assign(other: SnapshotRecord) {
        this.value = (other as LongStateRecord).value
    }

    override fun create(l: Long): SnapshotRecord {
        return LongStateRecord(l, this.value)
    }
}
