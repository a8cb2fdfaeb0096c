package com.bellavia.ordering.network.service

import com.bellavia.ordering.network.model.deprecation.DeprecatedVersionsResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * The app versions that must upgrade (the path the current network code uses).
 */
interface DeprecatedVersionService {

    @GET("mobileutilities/v1/utilities/minimumversions")
    fun minimumVersions(): Call<DeprecatedVersionsResponse>
}
