/*
 * Holds a delivery address decoded from JSON, with Moshi generating its adapter. The Parcelize
 * plugin generates its Parcelable code, so instances can travel in Android bundles and intents.
 */
package com.bellavia.data.network.model.customer.delivery

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * All seventeen properties are nullable with no defaults, so a missing key decodes to null.
 * Latitude and longitude stay strings. The two Date fields need a java.util.Date adapter from the
 * Moshi instance, and contactlessDeliveryEnabled is read from the contactlessDropoff key.
 */
@JsonClassMarker(generateAdapter = true)
@Parcelize
data class DeliveryAddress(
	@Json(name = "addressId") val addressId: String?,
	@Json(name = "city") val city: String?,
	@Json(name = "companyName") val companyName: String?,
	@Json(name = "countryCode") val countryCode: String?,
	@Json(name = "createdDate") val createdDate: Date?,
	@Json(name = "customerName") val customerName: String?,
	@Json(name = "latitude") val latitude: String?,
	@Json(name = "longitude") val longitude: String?,
	@Json(name = "name") val name: String?,
	@Json(name = "notes") val notes: String?,
	@Json(name = "phoneNumber") val phoneNumber: String?,
	@Json(name = "postalCode") val postalCode: String?,
	@Json(name = "selectedDate") val selectedDate: Date?,
	@Json(name = "state") val state: String?,
	@Json(name = "streetAddress1") val streetAddress1: String?,
	@Json(name = "streetAddress2") val streetAddress2: String?,
	@Json(name = "contactlessDropoff") val contactlessDeliveryEnabled: Boolean?
) : Parcelable
