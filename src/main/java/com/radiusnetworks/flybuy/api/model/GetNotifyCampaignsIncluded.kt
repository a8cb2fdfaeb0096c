package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Nullable with no default, so callers must handle a missing interest-area list.
 */
data class GetNotifyCampaignsIncluded(
    @JsonKey("interest_areas")
    val interestAreas: List<NotifyAreaOfInterest>?
)
