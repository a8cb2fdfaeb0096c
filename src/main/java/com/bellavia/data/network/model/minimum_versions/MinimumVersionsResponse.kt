/*
 * Minimum version response whose required entry sits under the com.bellavia.ordering key.
 */
package com.bellavia.data.network.model.minimum_versions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinimumVersionsResponse(
    @Json(name = "com.bellavia.ordering")
    val chipotleOrdering: VersionUpgradeInfo
)
