package com.bellavia

/**
 * Records the app's launches into [store]: each launch saves the current time, keeps the time of
 * the launch before it and counts one more launch.
 */
class LaunchRecorder {
    val store = LaunchRecordStore()

    fun record() {
        val last = store.record
        store.save(LaunchRecord(System.currentTimeMillis(), last?.launchedAt, (last?.launchCount ?: 0) + 1))
    }
}
