/*
 * Top-level wrapper that requires one non-null "data" value.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenAnnouncementsResponse(
    val data: HomeScreenAnnouncementsData

)
