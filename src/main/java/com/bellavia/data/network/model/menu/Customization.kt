package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is nullable with no default, so an empty JSON object yields a Customization with
 * all nulls.
 */
@JsonClassMarker(generateAdapter = true)
data class Customization(
    @ConfigField(name = "id")
    val id: Int?,
    @ConfigField(name = "name")
    val name: String?,
    @ConfigField(name = "countTowardsCustomizationMax")
    val countTowardsCustomizationMax: Double?,
    @ConfigField(name = "countTowardsOnTheSideCustomizationMax")
    val countTowardsOnTheSideCustomizationMax: Double?,
    @ConfigField(name = "countTowardsContentMax")
    val countTowardsContentMax: Double?,
)
