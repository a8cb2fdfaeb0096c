package com.radiusnetworks.flybuy.api.mapbox

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxSuggestionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Mapbox Search Box API: place suggestions for a typed query. Types and countries are
 * comma-separated lists; proximity is "longitude,latitude".
 */
interface MapboxSearchBoxService {
    @GET("search/searchbox/v1/suggest")
    fun suggest(
        @Query("q") query: String,
        @Query("language") language: String,
        @Query("types") types: String,
        @Query("country") countries: String?,
        @Query("proximity") proximity: String?,
    ): Call<GetSearchBoxSuggestionsResponse>
}
