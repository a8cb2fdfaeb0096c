/*
 * Retrofit interface for the restaurant service. It posts search criteria, fetches one restaurant
 * by id with an embed query, and checks health. Retrofit builds the implementation, and each call
 * suspends until the response body is converted to the return type.
 */
package com.bellavia

import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.RestaurantSearchBody
import com.bellavia.data.network.model.restaurant.RestaurantSearchResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RestaurantApi {
    @POST("restaurant/v3/restaurant")
    suspend fun searchRestaurants(@Body restaurantSearchCriteria: RestaurantSearchBody): RestaurantSearchResponse

    /** One restaurant by its number; embed names the sections to include. */
    @GET("restaurant/v3/restaurant/{restaurantId}")
    suspend fun getRestaurant(@Path("restaurantId") restaurantId: Int, @Query("embed") embed: String): Restaurant
    /**
     * The leading slash makes Retrofit resolve /health against the base URL's host root rather
     * than its path.
     */
    @GET("/health") suspend fun getHealth(): Health
}
