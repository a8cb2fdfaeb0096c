/*
 * Holds one proposition for JSON: its scope, id, scope details and a nullable list of items, with
 * every field nullable. Unlike the other models here, it does not extend Model.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Proposition(
    @Json(name = "scopeDetails")
    val scopeDetails: ScopeDetails?,

    @Json(name = "scope")
    val scope: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "items")
    val items: List<Item>?
)
