// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifySite (no
// registry here serves the SDK): a site of a notify sync: its distance from the searched point
// and its coordinates (as the server's strings) and its beacon minor, if any.
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class NotifySite(
    val id: Int,
    @SerializedName("distance_meters")
    val distanceMeters: String,
    val latitude: String,
    val longitude: String,
    @SerializedName("beacon_minor")
    val beaconMinor: Int?,
)
