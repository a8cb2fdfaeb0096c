/*
 * A Retrofit service with one suspending GET call that returns the minimum versions response.
 */
package com.bellavia

import com.bellavia.data.network.model.minimumversions.MinimumVersionsResponse
import retrofit2.http.GET

public interface MinimumVersionsApi {

    @GET("mobileutilities/v1/utilities/minimumversions")
    public suspend fun getMinimumVersions(): MinimumVersionsResponse
}
