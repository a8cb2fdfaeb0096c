package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.order.pcm.PCMMeal
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Menu calls of the legacy code: a restaurant's menu (the path the start uses), the menu that holds
 * everything, the menu's metadata (names, pictures, nutrition) and the restaurant's pre-configured
 * meals. The tree holds no paths for the last three, so each is the service name followed by what
 * the call does.
 */
interface MenuService {

    @GET("menu/v1/restaurants/{restaurantId}/menu")
    fun getRestaurantMenu(@Path("restaurantId") restaurantId: Int): Call<Menu>

    @GET("menu/v1/menu")
    fun getBaseMenu(): Call<Menu>

    @GET("menu/v1/metadata")
    fun getMetaData(): Call<MetaData>

    @GET("menu/v1/restaurants/{restaurantId}/preconfiguredmeals")
    fun getPCMs(@Path("restaurantId") restaurantId: Int): Call<List<PCMMeal>>
}
