package com.bellavia

data class DataUploadConfiguration(
    val frequency: Frequency,
    val maxBatchesPerUploadJob: Int
) {
    val baseStepMs = frequency.baseStepMs

    /**
     * Ten base steps; with a 1000 ms step this is 10000 ms.
     */
    val longIntervalMs = frequency.baseStepMs.times(10)

    val mediumIntervalMs = frequency.baseStepMs.times(5)
}
