package com.bellavia

/**
 * Holds the collection state for each product together with the session sampling rate.
 */
data class DataCollectionStatus(
    val performance: DataCollectionState,
    val crashlytics: DataCollectionState,
    val sessionSamplingRate: Double
)
