/*
 * Retrofit endpoint that fetches mobile announcements for a variation and region; the %3B escapes
 * in the path encode semicolons.
 */
package com.bellavia

import com.bellavia.data.network.model.announcements.AnnouncementsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface AnnouncementsApi {

    @GET("graphql/execute.json/chipotle/mobile-announcement%3Bvariation={variation}%3Bregion={region}%3B")
    suspend fun fetchAnnouncements(
        @Path("variation") variation: String,
        @Path("region") region: String,
    ): AnnouncementsResponse
}
