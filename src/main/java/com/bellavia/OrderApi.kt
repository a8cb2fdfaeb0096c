package com.bellavia

import com.bellavia.data.network.model.common.ServerReleaseInfo
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.data.network.model.sustainability.Sustainability
import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import com.bellavia.data.network.model.sustainability.SustainabilityRequest
import com.bellavia.data.network.model.order.common.ActiveOrderResponse
import com.bellavia.data.network.model.order.common.AddFavoriteOrderBody
import com.bellavia.data.network.model.order.common.AddPromotionBody
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.common.LastOrderedDeliveryAddress
import com.bellavia.data.network.model.order.common.LastOrderedRestaurantResponse
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.common.SubmitOrderBody
import com.bellavia.data.network.model.orderpickupstatus.PickupStatusResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call is a suspend function; a network failure or an error status surfaces as a thrown
 * exception to the caller.
 */
interface OrderApi {
    /**
     * The epop messages of restaurant [id] (EpopDisplayUseCase). No caller shows the endpoint: the
     * path is the legacy EpopsService's restaurant messages.
     */
    @GET("epops/v1/restaurants/{restaurantId}/messages")
    suspend fun getEpopMessages(@Path("restaurantId") id: Int): List<EpopMessage>

    /** An order's sustainability figures (SustainabilityRepository); the endpoint is not known either. */
    suspend fun getSustainability(body: SustainabilityRequest): Sustainability

    /** The customer's sustainability history (SustainabilityRepository); the endpoint is not known either. */
    suspend fun getSustainabilityHistory(): SustainabilityHistory

    @GET("order/v3/customer/recent/last/restaurant")
    suspend fun getLastOrderedRestaurant() : LastOrderedRestaurantResponse

    @GET("order/v3/customer/recent/last/delivery")
    suspend fun getLastOrderedDeliveryAddress() : LastOrderedDeliveryAddress

    /**
     * The buffer minutes decide how long an order counts as recent once it is fulfilled.
     */
    @GET("order/v3/customer/recent/submitted")
    suspend fun getRecentSubmittedOrders(@Query("postFulfillmentBufferMinutes") postFulfillmentBufferMinutes: Int): List<ActiveOrderResponse>

    @GET("order/v3/customer/favorite")
    suspend fun getFavorites(@Query("restaurantId") restaurantId: Int): List<OrderWrapper>

    /**
     * The orderId is placed in the path, and the reply body is ignored.
     */
    @DELETE("order/v3/customer/favorite/{orderId}")
    suspend fun deleteFavorite(@Path(value = "orderId") orderId: String)

    @GET("order/v3/customer/recent")
    suspend fun getRecentOrders(@Query("restaurantId") restaurantId: Int): List<OrderWrapper>

    /**
     * Returns no body; success only means the request did not throw.
     */
    @POST("order/v3/customer/favorite")
    suspend fun addFavorite(@Body requestBody: AddFavoriteOrderBody)

    @GET("order/v3/health")
    suspend fun getHealth(): ServerReleaseInfo

    /**
     * An order with its details, by its id (OrderRepository5.fetchOrder). The path is inferred: no
     * file holds it, so it is the GET of ApiService's online cart resource (as its group GET
     * "order/v3/cart/group/{groupOrderId}", which answers OrderResponse too), priced as the legacy generation's
     * "order/v2/online/{orderId}?finalizePricing=true".
     */
    @GET("order/v3/cart/online/{orderId}?finalizePricing=true")
    suspend fun getOrder(@Path("orderId") orderId: String): OrderResponse

    /**
     * Applies a promotion code to the cart (SubmitDonationAction case 1). The path follows the v3
     * cart calls beside it (donations, non-food items) and the legacy generation's v2 ".../{orderId}/promotions".
     */
    @POST("order/v3/cart/online/{orderId}/promotions?finalizePricing=true&embeds=order")
    suspend fun addPromotion(@Path("orderId") orderId: String, @Body requestBody: AddPromotionBody): Order

    /**
     * Takes the promotion code off the cart (CartViewModel2's remove-discount jobs): the DELETE beside
     * addPromotion, as the legacy OrderService's deletePromotionFromOrder ".../promotions/{promoCode}".
     */
    @DELETE("order/v3/cart/online/{orderId}/promotions/{promoCode}?finalizePricing=true&embeds=order")
    suspend fun deletePromotion(@Path("orderId") orderId: String, @Path("promoCode") promoCode: String): Order

    /**
     * A submitted pickup order's kitchen status (PickupStatusRepository). The path is inferred: no
     * file holds it, so it follows ApiService's submitted-order call "order/v3/submit/online/{orderId}/eligibility".
     */
    @GET("order/v3/submit/online/{orderId}/pickupstatus")
    suspend fun getPickupStatus(@Path("orderId") orderId: String): PickupStatusResponse

    /**
     * Submits the order with its payments (SeonOrderSubmitter). The path is inferred: no file holds
     * it, so it is the resource of ApiService's "order/v3/submit/online/{orderId}/eligibility".
     */
    @POST("order/v3/submit/online/{orderId}")
    suspend fun submit(@Path("orderId") orderId: String, @Body requestBody: SubmitOrderBody)
}
