package com.bellavia

import com.bellavia.data.network.model.arrival.ArrivalRequest
import com.bellavia.data.network.model.arrival.ArrivalResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Curbside Arrival API service.
 * Used to get and update arrival status for curbside orders.
 */
interface CurbsideArrivalApi {

    /**
     * Update the arrival status for a curbside order.
     *
     * PUT /curbside/v1/curbside/arrival
     */
    @PUT("curbside/v1/curbside/arrival")
    suspend fun updateArrival(
        @Body body: ArrivalRequest
    )

    /**
     * Get the arrival status for a curbside order.
     *
     * GET /curbside/v1/curbside/arrival/{orderId}
     *
     * @param orderId The order ID to fetch arrival status for
     * @return ArrivalResponse for the order
     */
    @GET("curbside/v1/curbside/arrival/{orderId}")
    suspend fun getArrival(
        @Path("orderId") orderId: String
    ): ArrivalResponse
}
