package com.bellavia

import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.pcm.PCMealItem
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The Retrofit interface of the menu service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface MenuApi {

    /** A restaurant's online menu (the same path as the legacy MenuService.getRestaurantMenu). */
    @GET("menu/v1/restaurants/{restaurantId}/menu")
    suspend fun fetchOnlineMenu(@Path("restaurantId") restaurantId: Int): Menu

    /** A restaurant's pre-configured meals. */
    @GET("menu/v1/restaurants/{restaurantId}/preconfiguredmeals")
    suspend fun fetchOnlineMeals(@Path("restaurantId") restaurantId: Int): List<PCMealItem>

    /** The menu that holds every item, not tied to a restaurant. */
    @GET("menu/v1/menu")
    suspend fun fetchUniversalMenu(): Menu

    @GET("menu/v1/health")
    suspend fun checkHealth(): Health
}
