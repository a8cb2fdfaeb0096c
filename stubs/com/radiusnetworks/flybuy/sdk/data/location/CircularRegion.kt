// Stand-in for the FlyBuy SDK's region (com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
// no registry here serves the SDK, and the tree holds parts of it without this class): a circle
// on the map, its centre and its radius in metres, as sites' geofences and site searches use it.
package com.radiusnetworks.flybuy.sdk.data.location

data class CircularRegion(
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
)
