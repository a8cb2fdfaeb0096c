package com.radiusnetworks.flybuy.sdk.notify.room.domain

/**
 * Represents an Area of Interest.
 *
 * @property regionId The ID of the region.
 * @property kind The kind of the area of interest.
 */
class AreaOfInterest(
    val regionId: Int,
    val kind: Int,
)
