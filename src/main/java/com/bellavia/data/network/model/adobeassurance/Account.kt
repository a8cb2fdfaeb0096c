/*
 * Describes account attributes as nullable fields that all default to null, so JSON holding any
 * subset of the twelve keys, or none, still parses. Two keys contain a pipe character and differ
 * from their property names. The Json annotations keep that mapping, and these two pipe-keyed
 * fields hold a nested Value.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class Account(
    @Json(name = "loginType")
    val loginType: String? = null,

    @Json(name = "userID")
    val userId: String? = null,

    @Json(name = "isRewards")
    val isRewards: String? = null,

    @Json(name = "siteRegion")
    val siteRegion: String? = null,

    @Json(name = "dietaryPreference")
    val dietaryPreference: String? = null,

    @Json(name = "dietaryAvoid")
    val dietaryAvoid: String? = null,

    @Json(name = "accountCountry")
    val accountCountry: String? = null,

    @Json(name = "devicePlatform")
    val devicePlatform: String? = null,

    @Json(name = "availablePoints")
    val availablePoints: Int? = null,

    @Json(name = "loginStatus")
    val loginStatus: Boolean? = null,

    @Json(name = "personal-preferences|join-chipotle-rewards")
    val personalPreferencesJoinChipotleRewards: Value? = null,

    @Json(name = "personal-preferences|leave-chipotle-rewards")
    val personalPreferencesLeaveChipotleRewards: Value? = null
): Model()
