package com.bellavia

/**
 * What FetchPlaceUseCase looks up: a Google place id (an autocomplete suggestion's id), whose
 * details come from the Places SDK, or else an address text for the device's geocoder.
 */
data class PlaceQuery(
    val value: String,
    val isGooglePlaceId: Boolean,
)
