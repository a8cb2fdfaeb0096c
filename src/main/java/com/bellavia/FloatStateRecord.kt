/*
 * Snapshot state record holding one Float: assign copies the value from another FloatStateRecord,
 * and create copies the current value under a new snapshot id.
 */
package com.bellavia

class FloatStateRecord(
    var value: Float,
    snapshotId: Long,
) : StateRecord(snapshotId) {
    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }

    override fun create(snapshotId: Long): StateRecord =
        FloatStateRecord(
            this.value,
            snapshotId,
        )
}
