// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifyCampaignContent
// (no registry here serves the SDK): a notify campaign's content as the FlyBuy server sends it:
// the notification, the deep link and the free-form metadata (a JSON value, read as a map).
package com.radiusnetworks.flybuy.api.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class NotifyCampaignContent(
    val notification: NotifyCampaignNotification,
    @SerializedName("deep_link_url")
    val deepLinkUrl: String?,
    val metadata: JsonElement?,
)
