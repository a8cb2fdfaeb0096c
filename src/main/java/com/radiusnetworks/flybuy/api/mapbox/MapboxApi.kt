package com.radiusnetworks.flybuy.api.mapbox

import com.radiusnetworks.flybuy.api.mapbox.interceptors.MapboxRequestInterceptor
import java.util.UUID
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Mapbox client of the places search: one Retrofit over the Mapbox API whose requests carry
 * the search session and, once set, the access token (MapboxRequestInterceptor kind 0).
 */
object MapboxApi {
    const val BASE_URL = "https://api.mapbox.com/"

    /** The Mapbox access token; empty until the SDK is given one. */
    @JvmStatic
    var tokenKey: String = ""

    /** The search session that suggestions and their retrieval share. */
    @JvmStatic
    var sessionId: UUID = UUID.randomUUID()

    @JvmStatic
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(MapboxRequestInterceptor(0)).build())
            .build()
    }
}
