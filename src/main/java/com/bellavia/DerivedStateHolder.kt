package com.bellavia

import kotlinx.coroutines.flow.onStart

/**
 * A state whose value is computed by calculation and cached per snapshot record, recomputed only
 * when its record stops being valid.
 */
class DerivedStateHolder(
    val policy: MutationPolicy<Any?>?,
    val calculation: () -> Any?
) : StateObjectBase(), StateRef<Any?> {
    /**
     * The first record starts unset, tied to the snapshot that was current at construction.
     */
    var currentRecord: DerivedStateRecord = DerivedStateRecord(Snapshots.current().id())

    override fun replaceFirstRecord(value: StateRecordBase) {
        currentRecord = value as DerivedStateRecord
    }

    override fun firstRecord(): StateRecordBase = currentRecord

    /**
     * Checks [record] against [snapshot] and recalculates the value with [calculation] when the
     * record is no longer valid.
     *
     * With [force], the dependencies of a still valid record are reported to the snapshot's read
     * observer again.
     */
    fun evaluateRecord(
        record: DerivedStateRecord,
        snapshot: StateSnapshot,
        force: Boolean,
        calculation: () -> Any?
    ): DerivedStateRecord {
        var resultRecord = record
        if (record.isValid(this, snapshot)) {
            // A valid record is returned as is; with force its stored dependencies are replayed to
            // the read observer so outer observers still see them.
            if (force) {
                val observers = androidx.compose.runtime.d.c()
                val startArray = observers.content
                val startCount = observers.size
                for (i in 0 until startCount) {
                    (startArray[i] as EvaluationObserver).onStart()
                }
                try {
                    val dependencies = record.dependencies
                    // The nesting counter is per thread and created on first use, so nested
                    // derived states can record their depth.
                    val nestingLocal = CalculationNesting.local
                    var nesting = nestingLocal.get() as IntHolder?
                    if (nesting == null) {
                        nesting = IntHolder()
                        nestingLocal.set(nesting)
                    }
                    val nestingLevel = nesting.value
                    val keys = dependencies.keys
                    val values = dependencies.values
                    val metadata = dependencies.metadata
                    // Metadata holds one 64-bit word per group of 8 slots; lastIndex is the last
                    // full group before the sentinel word.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slot = metadata[groupIndex]
                            // Skip groups whose slots are all empty or deleted.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Yields 8 for every group before lastIndex and 7 for the last
                                // one, so the sentinel slot is not read.
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    // A control byte below 128 marks an occupied slot; empty and
                                    // deleted markers have the high bit set.
                                    if ((slot and 0xffL) < 128L) {
                                        val index = (groupIndex shl 3) + j
                                        val state = keys[index] as TrackedState
                                        val level = values[index]
                                        // Each dependency is reported at its recorded depth added
                                        // to the current depth, e.g. depth 2 plus level 1 reports
                                        // 3.
                                        nesting.value = nestingLevel + level
                                        snapshot.readObserver()?.invoke(state)
                                    }
                                    slot = slot shr 8
                                }
                                // A group with fewer than 8 slots is the last one, so the scan
                                // ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // Restores the depth so the caller sees the level it started with.
                    nesting.value = nestingLevel
                } finally {
                    val doneArray = observers.content
                    val doneCount = observers.size
                    for (i in 0 until doneCount) {
                        (doneArray[i] as EvaluationObserver).onDone()
                    }
                }
            }
            return record
        }

        val newDependencies = MutableStateIntMap()
        val nestingLocal = CalculationNesting.local
        var nesting = nestingLocal.get() as IntHolder?
        if (nesting == null) {
            nesting = IntHolder()
            nestingLocal.set(nesting)
        }
        val nestingLevel = nesting.value
        val observers = androidx.compose.runtime.d.c()
        val startArray = observers.content
        val startCount = observers.size
        for (i in 0 until startCount) {
            (startArray[i] as EvaluationObserver).onStart()
        }
        val newResult: Any?
        try {
            // Reads made by calculation are recorded one level deeper than this state.
            nesting.value = nestingLevel + 1
            newResult = SnapshotObservers.observeReads(
                ReadRecorder(this, nesting, newDependencies, nestingLevel, 1),
                calculation
            )
            nesting.value = nestingLevel
        } finally {
            val doneArray = observers.content
            val doneCount = observers.size
            for (i in 0 until doneCount) {
                (doneArray[i] as EvaluationObserver).onDone()
            }
        }

        val lock = Snapshots.lock
        synchronized(lock) {
            val currentSnapshot = Snapshots.current()
            val previousResult = record.result
            val policy = this.policy
            // When the policy says the new result matches the old one, the record is kept and only
            // its dependencies and hash are updated, so readers are not told of a change.
            if (previousResult !== DerivedStateRecord.UNSET && policy != null &&
                policy.equivalent(newResult, previousResult)
            ) {
                record.dependencies = newDependencies
                record.resultHash = record.computeHash(this, currentSnapshot)
            } else {
                val firstRecord = this.currentRecord
                val writable: StateRecordBase
                // A new record copies the first record and is stamped with the current snapshot id
                // before taking the new result.
                synchronized(lock) {
                    writable = Snapshots.newRecord(firstRecord, this)
                    writable.assign(firstRecord)
                    writable.snapshotId = currentSnapshot.id()
                }
                resultRecord = writable as DerivedStateRecord
                resultRecord.dependencies = newDependencies
                resultRecord.resultHash = resultRecord.computeHash(this, currentSnapshot)
                resultRecord.result = newResult
            }
        }

        val outerNesting = CalculationNesting.local.get() as IntHolder?
        if (outerNesting != null && outerNesting.value == 0) {
            Snapshots.current().notifyInitialized()
            synchronized(lock) {
                val currentSnapshot = Snapshots.current()
                resultRecord.validSnapshotId = currentSnapshot.id()
                resultRecord.validSnapshotWriteCount = currentSnapshot.modificationCount()
            }
            return resultRecord
        }
        return resultRecord
    }

    /**
     * Returns the evaluated record for the current snapshot without reporting its dependencies
     * again.
     */
    fun peekResult(): DerivedStateRecord {
        val snapshot = Snapshots.current()
        return evaluateRecord(
            Snapshots.readable(currentRecord, snapshot) as DerivedStateRecord,
            snapshot,
            false,
            calculation
        )
    }

    /**
     * Reports this state to the current read observer and returns the evaluated value.
     */
    override val value: Any?
        get() {
            // The read is reported before evaluating, so observers track this state even when the
            // cached record is reused.
            Snapshots.current().readObserver()?.invoke(this)
            val snapshot = Snapshots.current()
            return evaluateRecord(
                Snapshots.readable(currentRecord, snapshot) as DerivedStateRecord,
                snapshot,
                true,
                calculation
            ).result
        }

    override fun toString(): String {
        val latestRecord = Snapshots.latest(currentRecord) as DerivedStateRecord
        val record = Snapshots.latest(currentRecord) as DerivedStateRecord
        // Shows the cached result only when the latest record is still valid, so toString never
        // triggers a calculation.
        return "DerivedState(" +
            "value=${if (record.isValid(this, Snapshots.current())) record.result.toString() else "<Not calculated>"}" +
            ")@${hashCode()}"
    }
}
