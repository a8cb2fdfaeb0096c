/*
 * Holds one page description that is read from or written to JSON; every field is nullable, so a
 * key absent from the input stays null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class MobilePageDetails(
    @Json(name = "siteRegion")
    val siteRegion: String?,

    @Json(name = "siteSection")
    val siteSection: String?,

    @Json(name = "pageType")
    val pageType: String?,

    @Json(name = "language")
    val language: String?,

    @Json(name = "pageViews")
    val pageViews: Value?,

    @Json(name = "subPageName")
    val subPageName: String?,

    @Json(name = "name")
    val name: String?
): Model()
