package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.restaurant.EpopsMessage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A restaurant's messages to its guests (EPOP). The tree holds no path for it, so the path is the
 * service name followed by what the call does.
 */
interface EpopsService {

    @GET("epops/v1/restaurants/{restaurantId}/messages")
    fun getEpopsMessages(@Path("restaurantId") restaurantId: Int): Call<List<EpopsMessage>>
}
