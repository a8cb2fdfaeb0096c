package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.DeliveryAddress
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.model.user.UpdateProfile
import com.bellavia.ordering.network.model.auth.UpdatePasswordRequest
import com.bellavia.ordering.network.model.auth.UpdatePasswordResponse
import com.bellavia.ordering.network.model.customer.AddDeliveryAddressRequest
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in customer's account in the legacy code: profile, password, saved delivery addresses,
 * marketing channels and the push device id. The profile path is the one the start uses; the tree
 * holds no paths for the other calls, so each is the service name followed by what the call does.
 */
interface CustomerService {

    @GET("customer/v1/profile")
    fun getProfile(): Call<ProfileInfo>

    @PUT("customer/v1/profile")
    fun updateProfile(@Body profile: UpdateProfile): Call<CustomerUpdateResponse>

    @PUT("customer/v1/password")
    fun updatePassword(@Body request: UpdatePasswordRequest): Call<UpdatePasswordResponse>

    @GET("customer/v1/deliveryaddresses")
    fun getDeliveryAddresses(): Call<List<DeliveryAddress>>

    @POST("customer/v1/deliveryaddresses")
    fun addDeliveryAddress(@Body request: AddDeliveryAddressRequest): Call<DeliveryAddress>

    @PUT("customer/v1/deliveryaddresses")
    fun updateDeliveryAddress(@Body request: AddDeliveryAddressRequest): Call<Void>

    @DELETE("customer/v1/deliveryaddresses/{addressId}")
    fun deleteDeliveryAddress(@Path("addressId") addressId: String): Call<Void>

    @POST("customer/v1/subscriptions/{channel}")
    fun subscribeToChannel(@Path("channel") channel: CommunicationChannel, @Body value: String): Call<CustomerUpdateResponse>

    @DELETE("customer/v1/subscriptions/{channel}/{value}")
    fun unsubscribeFromChannel(@Path("channel") channel: CommunicationChannel, @Path("value") value: String): Call<CustomerUpdateResponse>

    @PUT("customer/v1/devices/{deviceId}")
    fun registerDeviceId(@Path("deviceId") deviceId: String): Call<Void>
}
