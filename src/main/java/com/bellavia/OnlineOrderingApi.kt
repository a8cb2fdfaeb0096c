package com.bellavia

import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import retrofit2.http.GET

/**
 * The Retrofit interface of the online-ordering status service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface OnlineOrderingApi {

    @GET("mobileutilities/v1/utilities/onlineorderingstatus")
    suspend fun getOnlineOrderingStatus(): OnlineOrderingStatusResponse
}
