package com.radiusnetworks.flybuy.api.model

/**
 * Constants are lowercase, so name() and valueOf() use exactly these spellings.
 */
enum class NotifyCampaignTargetingType {
    geofence_approach,
    beacon_area_of_interest,
    beacon_site
}
