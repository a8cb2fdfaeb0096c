/*
 * A Retrofit interface with two suspend GET calls: a health check and the pickup times for one
 * restaurant.
 */
package com.bellavia

import com.bellavia.data.network.model.common.Health
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderingApi {
    @GET("sput/v1/health")
    suspend fun getHealth(): Health

    /**
     * restaurantId fills the path segment, count is sent as the itemCount query parameter, and the
     * response is a list of strings.
     */
    @GET("sput/v1/pickuptimes/{restaurantId}")
    suspend fun getPickupTimes(
        @Path("restaurantId") restaurantId: Int,
        @Query("itemCount") count: Int
    ): List<String>
}
