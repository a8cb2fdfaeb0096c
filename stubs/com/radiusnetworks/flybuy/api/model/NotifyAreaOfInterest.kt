// Stand-in for the FlyBuy SDK's API model com.radiusnetworks.flybuy.api.model.NotifyAreaOfInterest
// (no registry here serves the SDK): an area of interest of the older notify campaigns, by its id
// and its beacon major (what the notify database kept of it before version 5).
package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

data class NotifyAreaOfInterest(
    val id: Int,
    @SerializedName("beacon_major")
    val beaconMajor: Int?,
)
