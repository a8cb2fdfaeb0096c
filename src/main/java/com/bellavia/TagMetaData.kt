/*
 * Marker payload with a mutable selected flag that counts in equality.
 */
package com.bellavia

data class TagMetaData(
    val markerType: MapMarkerType,
    val data: Any?,
    var selected: Boolean
)
