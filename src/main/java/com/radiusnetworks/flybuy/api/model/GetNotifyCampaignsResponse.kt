/*
 * Gson-mapped campaigns response carrying a minimum sync interval, a campaign list and included
 * interest areas; the last two may be null.
 */
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class GetNotifyCampaignsResponse(
    @SerializedName("min_sync_interval_seconds")
    val minSyncIntervalSeconds: Long = 0L,

    /**
     * Campaign Data
     */
    val data: List<NotifyCampaign>? = null,

    /**
     * Areas of Interest
     */
    val included: GetNotifyCampaignsIncluded?
)
