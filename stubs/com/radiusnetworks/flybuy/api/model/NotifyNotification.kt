// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifyNotification
// (no registry here serves the SDK): one notification of a notify sync, for a campaign and, for
// geofence campaigns, a site, with the content to show.
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class NotifyNotification(
    @SerializedName("campaign_id")
    val campaignId: Int,
    @SerializedName("site_id")
    val siteId: Int?,
    val content: NotifyCampaignContent,
)
