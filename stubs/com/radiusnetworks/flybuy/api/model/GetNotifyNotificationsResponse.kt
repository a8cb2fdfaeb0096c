// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
// (no registry here serves the SDK): the answer of a notify sync: the least time before the next
// sync, the notifications, and the campaigns and sites they refer to.
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class GetNotifyNotificationsResponse(
    @SerializedName("min_sync_interval_seconds")
    val minSyncIntervalSeconds: Long = 0L,
    val data: List<NotifyNotification>? = null,
    val included: GetNotifyNotificationsIncluded? = null,
)

data class GetNotifyNotificationsIncluded(
    val campaigns: List<NotifyCampaign>?,
    val sites: List<NotifySite>?,
)
