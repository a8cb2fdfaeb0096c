/*
 * Request body for a restaurant search, serialized by RestaurantSearchBodyJsonAdapter; embeds,
 * pageSize and orderBy have no defaults and must always be supplied, while the other properties
 * fall back to the defaults declared here when absent.
 */
package com.bellavia.data.network.model.restaurant

import com.bellavia.ConceptCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.RestaurantStatus

/**
 * The adapter finds the synthetic default constructor by these parameter types in this order, so
 * reordering or retyping parameters must be mirrored there.
 */
@JsonClassMarker(generateAdapter = true)
data class RestaurantSearchBody(
    @Json(name = "embeds")
    val embeds: RestaurantSearchEmbeds,
    @Json(name = "pageSize")
    val pageSize: Int,
    @Json(name = "orderBy")
    val orderBy: String,
    @Json(name = "radius")
    val radius: Int? = null,
    @Json(name = "latitude")
    val latitude: Double? = null,
    @Json(name = "longitude")
    val longitude: Double? = null,
    @Json(name = "postalCodes")
    val postalCodes: List<String> = emptyList(),
    @Json(name = "pageIndex")
    val pageIndex: Int? = null,
    @Json(name = "conceptIds")
    val conceptIds: List<String> = listOf(ConceptCategory.CONCEPT_IDS.getInfo()),
    @Json(name = "restaurantStatuses")
    val restaurantStatuses: List<String> = listOf(RestaurantStatus.OPEN.getInfo())
)
