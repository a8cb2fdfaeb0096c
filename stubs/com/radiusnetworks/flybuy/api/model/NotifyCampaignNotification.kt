// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifyCampaignNotification
// (no registry here serves the SDK): the title and body of a notify campaign's notification, as
// the FlyBuy server sends them (either may be absent).
package com.radiusnetworks.flybuy.api.model

data class NotifyCampaignNotification(
    val title: String?,
    val body: String?,
)
