/*
 * Holds seven optional string fields of a content entry, each bound by Moshi to the JSON key of
 * the same name, so a key missing from the JSON leaves its field null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDataContent(
    @Json(name = "offerType") val offerType: String?,
    @Json(name = "itemID") val itemID: String?,
    @Json(name = "trackingToken") val trackingToken: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "imageURL") val imageURL: String?,
    @Json(name = "cardImagePosition") val cardImagePosition: String?,
    @Json(name = "title") val title: String?
)
