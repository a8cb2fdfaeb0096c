// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
// (no registry here serves the SDK, and the tree holds parts of it without this class): how a
// notify campaign is triggered. The constant names are the server's values (the notify database
// stores 'geofence' and 'beacon'); the order is the one the SDK's switch maps use.
package com.radiusnetworks.flybuy.api.model

enum class NotifyCampaignRegionType {
    geofence,
    beacon,
}
