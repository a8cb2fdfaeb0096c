package com.bellavia.ordering.network.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The pickup times a restaurant offers for an order of so many items (the path the current network
 * code uses).
 */
interface SPUTService {

    @GET("sput/v1/pickuptimes/{restaurantId}")
    fun getPickupTimes(@Path("restaurantId") restaurantId: Int, @Query("itemCount") count: Int): Call<Array<String>>
}
