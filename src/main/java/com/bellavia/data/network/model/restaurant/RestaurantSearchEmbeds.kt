package com.bellavia.data.network.model.restaurant

import com.bellavia.AddressType
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Flags for which extra sections a search response should embed. A null flag leaves that choice to
 * the server.
 */
@JsonClassMarker(generateAdapter = true)
data class RestaurantSearchEmbeds(
    @ConfigField(name = "onlineOrdering")
    val onlineOrdering: Boolean? = null,
    @ConfigField(name = "directions")
    val directions: Boolean? = null,
    @ConfigField(name = "realHours")
    val realHours: Boolean? = null,
    @ConfigField(name = "chipotlane")
    val chipotlane: Boolean? = null,
    @ConfigField(name = "publicPhoneTypes")
    val publicPhoneTypes: List<String> = emptyList(),
    @ConfigField(name = "addressTypes")
    val addressTypes: List<String> = listOf(AddressType.MAIN.getInfo()),
    @ConfigField(name = "experience")
    val experience: Boolean? = null,
    @ConfigField(name = "sustainability")
    val sustainability: Boolean? = null,
    @ConfigField(name = "timeZone")
    val timeZone: Boolean? = null
)
