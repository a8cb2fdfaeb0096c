/*
 * Models page details as six optional fields, five strings and a pageViews Value, carried under
 * the webPageDetails key of Web.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class WebPageDetails(
    @Json(name = "name") val name: String?,
    @Json(name = "siteRegion") val siteRegion: String?,
    @Json(name = "language") val language: String?,
    @Json(name = "pageType") val pageType: String?,
    @Json(name = "siteSection") val siteSection: String?,
    @Json(name = "pageViews") val pageViews: Value?
) : Model()
