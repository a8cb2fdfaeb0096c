package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All fields are non-null; token is an Int, not a String.
 */
@JsonClassMarker(generateAdapter = true)
data class CreateSessionContent(
    @ConfigField(name = "orgId")
    val orgId: String,
    @ConfigField(name = "uuid")
    val uuid: String,
    @ConfigField(name = "name")
    val name: String,
    @ConfigField(name = "link")
    val link: String,
    @ConfigField(name = "token")
    val token: Int
)
