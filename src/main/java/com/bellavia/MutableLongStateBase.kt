/*
 * Holds a snapshot-aware Long value in a chain of records. Reads go through the record the current
 * snapshot sees, and writes get a writable record under a shared lock and then report the change.
 * Merging accepts concurrent writes only when they agree. The generic value property casts to
 * Number, so an Int or Double is narrowed to Long.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as MutableStateRef

abstract class MutableLongStateBase : FlagBitset(), ProvidesDelegate, ComposeState, MutableStateRef {

    final override fun getDelegate(): Policy {
        return JvmNonFinalField.variantEleven
    }

    final override fun getNode(): r9e? {
        return stateRecord
    }

    final override fun setNode(value: r9e) {
        stateRecord = value as LongStateRecord
    }

    var stateRecord: LongStateRecord? = null

    fun setLongValue(value: Long) {
        val current = ListenerRegistry2.currentRecord(this.stateRecord) as LongStateRecord
        // Writing an equal value does nothing and sends no notification.
        if (current.value != value) {
            val record = this.stateRecord
            val snapshot = synchronized(ListenerRegistry2.lock) {
                val s = ListenerRegistry2.currentSnapshot()
                val writable = ListenerRegistry2.writableRecord(record, this, s, current) as LongStateRecord
                writable.value = value
                s
            }
            // The notification is sent only after the lock is released.
            ListenerRegistry2.notifyWrite(snapshot, this)
        }
    }

    final override fun toString(): String {
        return "MutableLongState(value=" + (ListenerRegistry2.currentRecord(this.stateRecord) as LongStateRecord).value + ")@" + hashCode()
    }

    final override fun mergeNodes(previous: r9e, current: r9e?, applied: r9e?): r9e? {
        val currentRecord = current as LongStateRecord
        val appliedRecord = applied as LongStateRecord
        // Returning null reports a conflict when two snapshots wrote different numbers.
        if (currentRecord.value == appliedRecord.value) {
            return current
        }
        return null
    }

    override var value: Any
        get() = (ListenerRegistry2.readRecord(stateRecord, this) as LongStateRecord).value
        set(value) { setLongValue((value as Number).toLong()) }

}
