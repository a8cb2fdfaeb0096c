package com.bellavia

import com.bellavia.data.network.model.common.Health
import retrofit2.http.GET

/**
 * The Retrofit interface of the customer service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface CustomerSource {
    /** The customer service's health (the health probes'). */
    @GET("customer/v1/health")
    suspend fun getHealth(): Health
}
