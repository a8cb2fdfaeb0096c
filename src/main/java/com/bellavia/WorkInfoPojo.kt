/*
 * Immutable holder for one WorkManager job's identity, state, output, scheduling timings,
 * constraints and retry settings. Being a data class, its equals, hashCode and copy are built from
 * all of these properties.
 */
package com.bellavia

import androidx.work.Data as DataMap

import androidx.work.WorkInfo.State as WorkInfoState
import androidx.work.BackoffPolicy

import androidx.work.Constraints

data class WorkInfoPojo(
    val id: String,
    val state: WorkInfoState,
    val output: DataMap,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val constraints: Constraints,
    val runAttemptCount: Int,
    val backoffPolicy: BackoffPolicy,
    val backoffDelayDuration: Long,
    val lastEnqueueTime: Long,
    val periodCount: Int,
    val generation: Int,
    val nextScheduleTimeOverride: Long,
    val stopReason: Int,
    val tags: List<*>,
    val progress: List<*>,
)
