/*
 * Derives upload intervals from an upload frequency: the long and medium intervals are ten and
 * five times its base step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.datadog.android.core.configuration.UploadFrequency

data class DataUploadConfiguration(
    val frequency: UploadFrequency,
    val maxBatchesPerUploadJob: Int
) {
    val baseStepMs = frequency.baseStepMs

    val longIntervalMs = frequency.baseStepMs.times(10)

    val mediumIntervalMs = frequency.baseStepMs.times(5)
}
