/*
 * Holds the embeds object nested in RestaurantSearchBody: seven nullable Boolean flags that
 * default to null, plus two string lists. publicPhoneTypes defaults to empty and addressTypes
 * defaults to one entry taken from AddressType.MAIN.getInfo().
 */
package com.bellavia.data.network.model.restaurant

import com.bellavia.AddressType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RestaurantSearchEmbeds(
    @Json(name = "onlineOrdering")
    val onlineOrdering: Boolean? = null,
    @Json(name = "directions")
    val directions: Boolean? = null,
    @Json(name = "realHours")
    val realHours: Boolean? = null,
    @Json(name = "chipotlane")
    val chipotlane: Boolean? = null,
    @Json(name = "publicPhoneTypes")
    val publicPhoneTypes: List<String> = emptyList(),
    @Json(name = "addressTypes")
    val addressTypes: List<String> = listOf(AddressType.MAIN.getInfo()),
    @Json(name = "experience")
    val experience: Boolean? = null,
    @Json(name = "sustainability")
    val sustainability: Boolean? = null,
    @Json(name = "timeZone")
    val timeZone: Boolean? = null
)
