// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifyCampaign (no
// registry here serves the SDK): a notify campaign as the FlyBuy server sends it: its days, repeat
// interval, geofence radius, content, pickup deferral and region (geofence, or a beacon's UUID
// and major).
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class NotifyCampaign(
    val id: Int,
    @SerializedName("start_day")
    val startDay: String,
    @SerializedName("end_day")
    val endDay: String,
    @SerializedName("repeat_interval_days")
    val repeatIntervalDays: Long?,
    @SerializedName("geofence_radius_meters")
    val geofenceRadiusMeters: Int?,
    val content: NotifyCampaignContent,
    @SerializedName("defer_on_pickup")
    val deferOnPickup: Boolean,
    @SerializedName("region_type")
    val regionType: NotifyCampaignRegionType,
    @SerializedName("beacon_uuid")
    val beaconUUID: String?,
    @SerializedName("beacon_major")
    val beaconMajor: Int?,
)
