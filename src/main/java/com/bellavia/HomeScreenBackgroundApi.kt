/*
 * Declares two suspend Retrofit GET calls for the home-screen background response, one keyed by
 * region only and one by variation and region.
 */
package com.bellavia

import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface HomeScreenBackgroundApi {

    /**
     * Each %3B is an encoded semicolon, so the region sits inside one path segment as a
     * semicolon-separated parameter.
     */
    @GET("graphql/execute.json/chipotle/homescreen-background-non-order-flow%3Bregion={region}%3B")
    suspend fun getHomeScreenBackground(@Path("region")region: String) : HomeScreenBackgroundResponse

    @GET("graphql/execute.json/chipotle/homescreen-background-non-order-flow%3Bvariation={variation}%3Bregion={region}%3B")
    suspend fun getHomeScreenBackgroundVariation(
        @Path("variation")variation: String,
        @Path("region")region: String
    ) : HomeScreenBackgroundResponse

}
