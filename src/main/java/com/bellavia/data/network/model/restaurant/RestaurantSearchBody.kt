package com.bellavia.data.network.model.restaurant

import com.bellavia.ConceptCategory
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.RestaurantStatus

/**
 * Request body for a restaurant search. Only embeds, pageSize and orderBy are required; every
 * other property has a default.
 */
@JsonClassMarker(generateAdapter = true)
data class RestaurantSearchBody(
    @ConfigField(name = "embeds")
    val embeds: RestaurantSearchEmbeds,
    @ConfigField(name = "pageSize")
    val pageSize: Int,
    @ConfigField(name = "orderBy")
    val orderBy: String,
    @ConfigField(name = "radius")
    val radius: Int? = null,
    @ConfigField(name = "latitude")
    val latitude: Double? = null,
    @ConfigField(name = "longitude")
    val longitude: Double? = null,
    @ConfigField(name = "postalCodes")
    val postalCodes: List<String> = emptyList(),
    @ConfigField(name = "pageIndex")
    val pageIndex: Int? = null,
    @ConfigField(name = "conceptIds")
    val conceptIds: List<String> = listOf(ConceptCategory.CONCEPT_IDS.getInfo()),
    @ConfigField(name = "restaurantStatuses")
    val restaurantStatuses: List<String> = listOf(RestaurantStatus.OPEN.getInfo())
)
