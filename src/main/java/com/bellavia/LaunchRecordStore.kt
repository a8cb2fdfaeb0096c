package com.bellavia

/**
 * Holds the latest [LaunchRecord] for the life of the process; each save replaces the one before.
 */
class LaunchRecordStore {
    @Volatile
    var record: LaunchRecord? = null
        private set

    fun save(record: LaunchRecord) {
        this.record = record
    }
}
