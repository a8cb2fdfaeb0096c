/*
 * Retrofit suspend endpoints for the donation service: a health check, one campaign fetched by id
 * in the path, and a campaign list filtered by a countryCode query parameter.
 */
package com.bellavia

import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.common.Health

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DonationApi {
    @GET("donation/v1/health")
    suspend fun getHealth(): Health

    @GET("donation/v1/charitablecampaign/{id}")
    suspend fun getCharitableCampaign(@Path("id") id: String): CharitableCampaign

    @GET("donation/v1/charitablecampaigns")
    suspend fun getCharitableCampaigns(@Query("countryCode") countryCode: String): List<CharitableCampaign>
}
