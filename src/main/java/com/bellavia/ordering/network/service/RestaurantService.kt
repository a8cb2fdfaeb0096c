package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.restaurant.Restaurant
import com.bellavia.ordering.model.restaurant.RestaurantSearchCriteria
import com.bellavia.ordering.model.retrocredit.RetroCreditRestaurantSearch
import com.bellavia.ordering.network.model.restaurant.RestaurantSearchResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Restaurant calls of the legacy code: the search (the path the current network code uses, for
 * both kinds of criteria) and one restaurant with the parts it embeds (no path for it in the tree:
 * the service name followed by what the call does).
 */
interface RestaurantService {

    @POST("restaurant/v3/restaurant")
    fun getRestaurantSearchResult(@Body criteria: RestaurantSearchCriteria): Call<RestaurantSearchResponse>

    @POST("restaurant/v3/restaurant")
    fun getRetroCreditRestaurantSearchResult(@Body criteria: RetroCreditRestaurantSearch): Call<RestaurantSearchResponse>

    @GET("restaurant/v3/restaurant/{restaurantId}")
    fun getRestaurant(@Path("restaurantId") restaurantId: Int, @QueryMap embeds: Map<String, String>): Call<Restaurant>
}
