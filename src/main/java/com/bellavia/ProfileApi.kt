package com.bellavia

import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.customer.UpdateProfileBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Retrofit interface of the customer profile updates, which the network module creates on the
 * services host (NetworkClientDefinitions kind 22). Its calls are declared as their callers need
 * them.
 */
interface ProfileApi {
    /**
     * Sends the body's set fields as the profile's new values (the path the legacy CustomerService
     * updates too).
     */
    @PUT("customer/v1/profile")
    suspend fun updateProfile(@Body body: UpdateProfileBody, @Query("fetchFirstStartData") fetchFirstStartData: Boolean)

    /** Registers the device's push id with the customer (the path the legacy CustomerService uses; SubmitOwner). */
    @PUT("customer/v1/devices/{deviceId}")
    suspend fun registerDevice(@Path("deviceId") deviceId: String)

    /**
     * Subscribes the body's "channels" under its "contexts" (ConsentUpdateLambda kind 0; the
     * legacy CustomerService's subscriptions path, for many channels at once).
     */
    @POST("customer/v1/subscriptions")
    suspend fun subscribe(@Body body: Map<String, @JvmSuppressWildcards List<String>>)

    /** Unsubscribes the body's "channels" from its "contexts" (ConsentUpdateLambda kind 1). */
    @POST("customer/v1/subscriptions/unsubscribe")
    suspend fun unsubscribe(@Body body: Map<String, @JvmSuppressWildcards List<String>>)

    /** The customer service's health (the health probes'). */
    @GET("customer/v1/health")
    suspend fun getHealth(): Health
}
