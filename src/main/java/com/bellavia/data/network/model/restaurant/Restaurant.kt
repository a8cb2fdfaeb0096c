package com.bellavia.data.network.model.restaurant

import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

@JsonClassMarker(generateAdapter = true)
@Parcelize
data class Restaurant(
    @ConfigField(name = "addresses")
    val addresses: List<Address> = listOf(),
    @ConfigField(name = "chipotlane")
    val chipotlane: Chipotlane? = null,
    @ConfigField(name = "designatedMarketAreaName")
    val designatedMarketAreaName: String? = null,
    @ConfigField(name = "directions")
    val directions: StoreDirections? = null,
    @ConfigField(name = "distance")
    val distance: Double? = null,
    @ConfigField(name = "onlineOrdering")
    val onlineOrdering: OnlineOrdering? = null,
    @ConfigField(name = "operationalPatch")
    val operationalPatch: String? = null,
    @ConfigField(name = "operationalRegion")
    val operationalRegion: String? = null,
    @ConfigField(name = "operationalSubRegion")
    val operationalSubRegion: String? = null,
    @ConfigField(name = "publicPhones")
    val publicPhones: List<PublicPhone> = listOf(),
    @ConfigField(name = "realEstateCategory")
    val realEstateCategory: String? = null,
    @ConfigField(name = "realHours")
    val realHours: List<StoreHours> = listOf(),
    @ConfigField(name = "restaurantLocationType")
    val restaurantLocationType: String? = null,
    @ConfigField(name = "restaurantName")
    val restaurantName: String? = null,
    @ConfigField(name = "restaurantNumber")
    val restaurantNumber: Int,
    @ConfigField(name = "restaurantStatus")
    val restaurantStatus: String? = null,
    @ConfigField(name = "timezone")
    val timezone: TimeZone? = null,
    @ConfigField(name = "openDate")
    val openDate: Date,
    @ConfigField(name = "experience")
    val experience: Experience? = null,
    @ConfigField(name = "sustainability")
    val sustainability: Sustainability? = null
): Parcelable
