package com.bellavia

/**
 * One launch as [LaunchRecorder] stores it: when it happened (ms since the epoch), the launch
 * before it (null when none is known) and how many launches the record counts.
 */
data class LaunchRecord(
    val launchedAt: Long,
    val previousLaunchAt: Long?,
    val launchCount: Int,
)
