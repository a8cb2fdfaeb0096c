/*
 * Retrofit service that fetches the upsell response with one suspending GET.
 */
package com.bellavia

import com.bellavia.data.network.model.upsell.UpsellResponse
import retrofit2.http.GET

interface UpsellApi {
    @GET("graphql/execute.json/chipotle/upsell")
    suspend fun getUpsell(): UpsellResponse
}
