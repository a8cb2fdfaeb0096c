package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

/**
 * Every field is nullable, so a JSON object missing any key still parses; absent keys become null
 * rather than failing.
 */
@JsonClassMarker(generateAdapter = true)
data class MobilePageDetails(
    @ConfigField(name = "siteRegion")
    val siteRegion: String?,

    @ConfigField(name = "siteSection")
    val siteSection: String?,

    @ConfigField(name = "pageType")
    val pageType: String?,

    @ConfigField(name = "language")
    val language: String?,

    @ConfigField(name = "pageViews")
    val pageViews: Value?,

    @ConfigField(name = "subPageName")
    val subPageName: String?,

    @ConfigField(name = "name")
    val name: String?
): Model()
