/*
 * Immutable location filter settings: site proximity, interval seconds, priority and smallest
 * displacement.
 */
package com.radiusnetworks.flybuy.sdk.pickup.data

import androidx.annotation.Keep

@Keep
data class LocationFilter(
    val proximityToSite: Int,
    val intervalSeconds: Float,
    val priority: Int,
    val smallestDisplacement: Float
)
