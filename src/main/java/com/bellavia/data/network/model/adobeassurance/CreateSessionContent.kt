/*
 * Carries orgId, uuid, name, link and an Int token for a session; all five properties are
 * non-nullable.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CreateSessionContent(
    @Json(name = "orgId")
    val orgId: String,
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "token")
    val token: Int
)
