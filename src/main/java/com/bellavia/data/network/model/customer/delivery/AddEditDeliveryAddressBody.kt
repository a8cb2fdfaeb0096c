/*
 * Holds a delivery address as a JSON object of thirteen nullable fields: twelve strings and one
 * boolean. Moshi generates the adapter that reads and writes it.
 */
package com.bellavia.data.network.model.customer.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Only addressId has a default, so a caller may leave it out, for example for an address that has
 * no id yet. Every other field must be passed, though any of them may be null. The property
 * contactlessDelivery maps to the JSON key contactlessDropoff.
 */
@JsonClassMarker(generateAdapter = true)
data class AddEditDeliveryAddressBody(
    @Json(name = "addressId") val addressId: String? = null,
    @Json(name = "city") val city: String?,
    @Json(name = "companyName") val companyName: String?,
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "customerName") val customerName: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "notes") val notes: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "postalCode") val postalCode: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "streetAddress1") val streetAddress1: String?,
    @Json(name = "streetAddress2") val streetAddress2: String?,
    @Json(name = "contactlessDropoff") val contactlessDelivery: Boolean?
)
