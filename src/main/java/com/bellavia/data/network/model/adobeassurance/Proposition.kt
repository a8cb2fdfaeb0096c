package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Unlike the other models here, this class does not extend Model; all fields are nullable.
 */
@JsonClassMarker(generateAdapter = true)
data class Proposition(
    @ConfigField(name = "scopeDetails")
    val scopeDetails: ScopeDetails?,

    @ConfigField(name = "scope")
    val scope: String?,

    @ConfigField(name = "id")
    val id: String?,

    @ConfigField(name = "items")
    val items: List<Item>?
)
