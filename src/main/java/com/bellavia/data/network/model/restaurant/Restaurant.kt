/*
 * Holds one restaurant decoded from JSON by its generated Moshi adapter, and is Parcelable so it
 * can be passed between Android components. Every property except restaurantNumber and openDate
 * has a default, either an empty list or null, so JSON may leave those keys out. The two without
 * defaults must be present or decoding fails. Each @Json name fixes the wire key, so renaming a
 * property does not change the JSON.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * generateAdapter makes Moshi's code generator emit RestaurantJsonAdapter, whose key table and
 * constructor signature follow this parameter list.
 */
@JsonClassMarker(generateAdapter = true)
@Parcelize
data class Restaurant(
    @Json(name = "addresses")
    val addresses: List<Address> = listOf(),
    @Json(name = "chipotlane")
    val chipotlane: Chipotlane? = null,
    @Json(name = "designatedMarketAreaName")
    val designatedMarketAreaName: String? = null,
    @Json(name = "directions")
    val directions: StoreDirections? = null,
    @Json(name = "distance")
    val distance: Double? = null,
    @Json(name = "onlineOrdering")
    val onlineOrdering: OnlineOrdering? = null,
    @Json(name = "operationalPatch")
    val operationalPatch: String? = null,
    @Json(name = "operationalRegion")
    val operationalRegion: String? = null,
    @Json(name = "operationalSubRegion")
    val operationalSubRegion: String? = null,
    @Json(name = "publicPhones")
    val publicPhones: List<PublicPhone> = listOf(),
    @Json(name = "realEstateCategory")
    val realEstateCategory: String? = null,
    @Json(name = "realHours")
    val realHours: List<StoreHours> = listOf(),
    @Json(name = "restaurantLocationType")
    val restaurantLocationType: String? = null,
    @Json(name = "restaurantName")
    val restaurantName: String? = null,
    @Json(name = "restaurantNumber")
    val restaurantNumber: Int,
    @Json(name = "restaurantStatus")
    val restaurantStatus: String? = null,
    @Json(name = "timezone")
    val timezone: TimeZone? = null,
    @Json(name = "openDate")
    val openDate: Date,
    @Json(name = "experience")
    val experience: Experience? = null,
    @Json(name = "sustainability")
    val sustainability: Sustainability? = null
): Parcelable
