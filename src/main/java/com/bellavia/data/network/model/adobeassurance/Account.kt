package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * Every field is nullable with a null default, so any subset of keys, including an empty object,
 * parses. The two Value fields use JSON names that contain '|'.
 */
@JsonClassMarker(generateAdapter = true)
data class Account(
    @ConfigField(name = "loginType")
    val loginType: String? = null,

    @ConfigField(name = "userID")
    val userId: String? = null,

    @ConfigField(name = "isRewards")
    val isRewards: String? = null,

    @ConfigField(name = "siteRegion")
    val siteRegion: String? = null,

    @ConfigField(name = "dietaryPreference")
    val dietaryPreference: String? = null,

    @ConfigField(name = "dietaryAvoid")
    val dietaryAvoid: String? = null,

    @ConfigField(name = "accountCountry")
    val accountCountry: String? = null,

    @ConfigField(name = "devicePlatform")
    val devicePlatform: String? = null,

    @ConfigField(name = "availablePoints")
    val availablePoints: Int? = null,

    @ConfigField(name = "loginStatus")
    val loginStatus: Boolean? = null,

    @ConfigField(name = "personal-preferences|join-chipotle-rewards")
    val personalPreferencesJoinChipotleRewards: Value? = null,

    @ConfigField(name = "personal-preferences|leave-chipotle-rewards")
    val personalPreferencesLeaveChipotleRewards: Value? = null
): Model()
