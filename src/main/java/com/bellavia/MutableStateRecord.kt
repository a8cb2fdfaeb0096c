/*
 * State record holding one value; assign copies another record's value, and create copies it under
 * a new snapshot id.
 */
package com.bellavia

internal class MutableStateRecord(
    snapshotId: Long,
    var value: Any?
) : StateRecord(snapshotId) {

    override fun assign(value: StateRecord) {
        this.value = (value as MutableStateRecord).value
    }

    override fun create(snapshotId: Long): StateRecord =
        MutableStateRecord(snapshotId, value)
}
