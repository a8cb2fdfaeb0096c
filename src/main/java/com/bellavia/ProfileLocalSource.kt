package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.DELETE
import retrofit2.http.Path
import com.bellavia.data.network.model.customer.Subscription
import retrofit2.http.Query

/**
 * The Retrofit interface of the customer profile service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface ProfileLocalSource {
    /** The signed-in customer's profile (the path the legacy CustomerService uses too). */
    @GET("customer/v1/profile")
    suspend fun getProfile(): Profile

    /** The customer's saved delivery addresses (the path the legacy CustomerService uses too). */
    @GET("customer/v1/deliveryaddresses")
    suspend fun getDeliveryAddresses(): List<DeliveryAddress>

    /** Saves an edited delivery address (the path the legacy CustomerService updates it on). */
    @PUT("customer/v1/deliveryaddresses")
    suspend fun updateDeliveryAddress(@Body body: AddEditDeliveryAddressBody)

    @POST("customer/v1/deliveryaddresses")
    suspend fun addDeliveryAddress(@Body body: AddEditDeliveryAddressBody): DeliveryAddress

    @DELETE("customer/v1/deliveryaddresses/{addressId}")
    suspend fun deleteDeliveryAddress(@Path("addressId") addressId: String)

    /** The customer's subscriptions for a country (the legacy CustomerService's subscriptions path). */
    @GET("customer/v1/subscriptions")
    suspend fun getSubscriptions(@Query("countryCode") countryCode: String): List<Subscription>
}
