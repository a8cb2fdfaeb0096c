package com.bellavia

import com.bellavia.data.network.model.menu.metadata.Metadata
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * The Retrofit interface of the menu metadata service on the client with the HTTP cache
 * (KoinDefinitionLambda 16): load answers from the cache while it is fresh, refresh asks the
 * server again.
 */
interface MenuService {

    @GET("menu/v1/metadata")
    suspend fun load(): Metadata

    @Headers("Cache-Control: no-cache")
    @GET("menu/v1/metadata")
    suspend fun refresh(): Metadata
}
