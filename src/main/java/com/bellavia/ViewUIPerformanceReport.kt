/*
 * Frame-timing record for one view: its start timestamp, queued slow-frame records, accumulated
 * total, slow and freeze durations, and a minimum lifetime threshold.
 */
package com.bellavia

import java.util.Queue

data class ViewUIPerformanceReport(
    val viewStartedTimeStamp: Long,
    val slowFramesRecords: Queue<*>,
    var totalFramesDurationNs: Long,
    var slowFramesDurationNs: Long,
    var freezeFramesDuration: Long,
    val minViewLifetimeThresholdNs: Long
)
