/*
 * Carries eight optional string choices for a menu item, each bound by Moshi to the JSON key of
 * the same name. It extends Model, so it can be passed wherever that base type is expected.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.Model

@JsonClass(generateAdapter = true)
data class MerchVars(
    @Json(name = "beansChoice") val beansChoice: String?,
    @Json(name = "topThingsChoice") val topThingsChoice: String?,
    @Json(name = "upsellType") val upsellType: String?,
    @Json(name = "drinks") val drinks: String?,
    @Json(name = "includedSides") val includedSides: String?,
    @Json(name = "riceChoice") val riceChoice: String?,
    @Json(name = "otherOptions") val otherOptions: String?,
    @Json(name = "proteinChoice") val proteinChoice: String?
) : Model()
