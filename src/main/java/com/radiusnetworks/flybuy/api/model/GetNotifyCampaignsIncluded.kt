/*
 * Gson-mapped holder for interest areas included with campaigns; list nullable.
 */
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class GetNotifyCampaignsIncluded(
    @SerializedName("interest_areas")
    val interestAreas: List<NotifyAreaOfInterest>?
)
