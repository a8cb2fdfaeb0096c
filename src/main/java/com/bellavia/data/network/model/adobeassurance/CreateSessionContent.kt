package com.bellavia.data.network.model.adobeassurance

import com.bellavia.ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All fields are non-null; token is an Int, not a String.
 */
@JsonClassMarker(generateAdapter = true)
data class CreateSessionContent(
    @ConfigField("orgId")
    val orgId: String,
    @ConfigField("uuid")
    val uuid: String,
    @ConfigField("name")
    val name: String,
    @ConfigField("link")
    val link: String,
    @ConfigField("token")
    val token: Int
)
