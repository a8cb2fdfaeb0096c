/*
 * Analytics model of the user's account state, read and written as JSON by Moshi under the listed
 * key names. Every field except devicePlatform is a var, so an instance can be changed in place.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account (
    @Json(name = "loginStatus") var loginStatus: Boolean = false,
    @Json(name = "userID") var userID: String? = null,
    @Json(name = "isRewards") var isRewards: String = "(not-logged-in)",
    @Json(name = "accountCountry") var accountCountry: String = "(not-received)",
    @Json(name = "siteRegion") var siteRegion: String = "(not-received)",
    @Json(name = "devicePlatform") val devicePlatform: String = "app",
    @Json(name = "dietaryPreference") var dietaryPreference: String = "(not-chosen-yet)",
    @Json(name = "dietaryAvoid") var dietaryAvoid: String = "(not-chosen-yet)",
    @Json(name = "availablePoints") var availablePoints: Int = 0,
    @Json(name = "loyaltyTier") var loyaltyTier: String = "(not-logged-in)",
    @Json(name = "rewardsID") var rewardsId: String? = null,
    @Json(name = "rewardsPath") var rewardsPath: String? = null,
    @Json(name = "rewardsType") var rewardsType: String? = null,
    @Json(name = "rewardsAddedToBag") var rewardsAddedToBag: InteractionCount? = null,
    @Json(name = "rewardsRedeemed") var rewardsRedeemed: InteractionCount? = null,
)
