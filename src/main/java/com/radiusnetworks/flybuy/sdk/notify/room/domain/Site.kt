/*
 * Immutable site record with id, radius, coordinates kept as strings, and an optional group.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

class Site(
    val siteId: Int,
    val radius: Float,
    val latitude: String,
    val longitude: String,
    val groupId: Int?
)
