package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * App response
 */
data class AppResponse(
    /**
     * The minimum time between syncs of app data. In seconds.
     */
    @JsonKey("min_sync_interval_seconds")
    val minSyncIntervalSeconds: Long = 0L,

    /**
     * App data
     */
    val data: AppData,
)
