/*
 * Coordinates from the first feature only; each is null when features is null or empty.
 */
@file:JvmName("GetSearchBoxRetrieveResponseKt")

package com.radiusnetworks.flybuy.api.mapbox.model

val GetSearchBoxRetrieveResponse.latitude: Double?
    get() = this.features?.firstOrNull()?.properties?.coordinates?.latitude

val GetSearchBoxRetrieveResponse.longitude: Double?
    get() = this.features?.firstOrNull()?.properties?.coordinates?.longitude
