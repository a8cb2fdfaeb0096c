/*
 * Declares the Retrofit calls for the order API. These cover customer-level reads of recent
 * orders, favorites and the last restaurant ordered from, plus the steps that create, edit and
 * submit an online order. Each method only builds a Call, and nothing is sent until the caller
 * executes or enqueues it. Every call on a single online order except getOrder sends the order's
 * entity tag in If-Match, so the server can refuse a change made against a stale copy. Calls typed
 * Call<Void> report success through the HTTP status alone.
 */
package com.bellavia.ordering.network.service

import com.bellavia.ordering.network.model.order.AddEditMealRequest
import com.bellavia.ordering.network.model.order.AddEditMealResponse
import com.bellavia.ordering.network.model.order.AddFavouriteOrderRequest
import com.bellavia.ordering.network.model.order.AddPCMMealRequest
import com.bellavia.ordering.network.model.order.AddPromotionToOrderRequest
import com.bellavia.ordering.network.model.order.AddTipToOrderRequest
import com.bellavia.ordering.network.model.order.CreateOrderRequest
import com.bellavia.ordering.network.model.order.CreateOrderResponse
import com.bellavia.ordering.network.model.order.GetOrderResponse
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse
import com.bellavia.ordering.network.model.order.MealRequest
import com.bellavia.ordering.network.model.order.OrderHistoryResponse
import com.bellavia.ordering.network.model.order.SubmitOrderRequest
import com.bellavia.ordering.network.model.order.UpdateOrderUserRequest
import com.bellavia.ordering.network.model.restaurant.delivery.UpdateDeliveryOrderRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {

    @GET("order/v2/customers/orders/recents/lastrestaurantorderedfrom")
    fun getLastOrderedRestaurantId(): Call<LastOrderedRestaurantResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path of
     * the base URL, unlike the relative paths around it.
     */
    @GET("/order/v2/customers/orders/recents")
    fun getRecentOrders(@Query("restaurantId") restaurantId: Int): Call<List<OrderHistoryResponse>>

    @GET("order/v2/customers/orders/favorites")
    fun getFavoriteOrders(@Query("restaurantId") restaurantId: Int): Call<List<OrderHistoryResponse>>

    /**
     * Shares its path with getFavoriteOrders, so only the HTTP method tells adding from listing.
     */
    @POST("order/v2/customers/orders/favorites")
    fun addFavoriteOrder(@Body requestBody: AddFavouriteOrderRequest?): Call<Void>

    @DELETE("order/v2/customers/orders/favorites/{orderId}")
    fun deleteFavoriteOrder(@Path("orderId") orderId: String): Call<Void>

    /**
     * The fixed query finalizePricing=true is part of the relative URL, so every fetch asks for it
     * and no caller can turn it off.
     */
    @GET("order/v2/online/{orderId}?finalizePricing=true")
    fun getOrder(@Path("orderId") orderId: String?): Call<GetOrderResponse>

    @PUT("order/v2/online/{orderId}/customer")
    fun updateOrderUser(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: UpdateOrderUserRequest?): Call<Void>

    /**
     * restaurantId is a non-null Int, so a restaurant is always named. PUT replaces the order's
     * restaurant rather than adding one.
     */
    @PUT("order/v2/online/{orderId}/restaurant/{restaurantId}")
    fun updateOrderRestaurant(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Path("restaurantId") restaurantId: Int): Call<Void>

    /**
     * Meals flow from sourceOrderId into targetOrderId, and swapping the two arguments copies them
     * the other way.
     */
    @POST("order/v2/online/{targetOrderId}/meals/copy/{sourceOrderId}")
    fun copyOrderMeals(@Header("If-Match") eTag: String, @Path("targetOrderId") targetOrderId: String?, @Path("sourceOrderId") sourceOrderId: String?): Call<Void>

    /**
     * This is the only order-building call without If-Match, because no order, and so no entity
     * tag, exists yet.
     */
    @POST("order/v2/online")
    fun createOrder(@Body requestBody: CreateOrderRequest?): Call<CreateOrderResponse?>

    /**
     * The fixed query embeds=order goes with every add. Unlike updateOrderMeal, this call parses a
     * response body.
     */
    @POST("order/v2/online/{orderId}/meals?embeds=order")
    fun addMeal(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: AddEditMealRequest?): Call<AddEditMealResponse>

    /**
     * As a PUT, the body stands for the whole meal, which is identified by both ids in the path.
     */
    @PUT("order/v2/online/{orderId}/meals/{mealId}")
    fun updateOrderMeal(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Path("mealId") mealId: String?, @Body requestBody: AddEditMealRequest?): Call<Void>

    /**
     * Targets only the meal's name sub-resource and takes a MealRequest, not the full
     * AddEditMealRequest.
     */
    @PUT("order/v2/online/{orderId}/meals/{mealId}/name")
    fun updateOrderMealName(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Path("mealId") mealId: String?, @Body requestBody: MealRequest?): Call<Void>

    @DELETE("order/v2/online/{orderId}/meals/{mealId}")
    fun deleteOrderMeal(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Path("mealId") mealId: String?): Call<Void>

    /**
     * Posts to the preconfigured-meals collection and parses the same response type as addMeal,
     * but without the embeds query.
     */
    @POST("order/v2/online/{orderId}/preconfiguredmeals")
    fun addOrderPCMMeal(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body addPcmMealRequest: AddPCMMealRequest?): Call<AddEditMealResponse?>?

    @POST("order/v2/online/{orderId}/promotions")
    fun addPromotionToOrder(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: AddPromotionToOrderRequest?): Call<Void>

    /**
     * A leading slash resolves this from the host root, like getRecentOrders. A promotion is added
     * through the request body but removed by its code in the path.
     */
    @DELETE("/order/v2/online/{orderId}/promotions/{promoCode}")
    fun deletePromotionFromOrder(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Path("promoCode") promotionCode: String?): Call<Void>

    /**
     * If-Match ties the submission to the order version the caller last saw, so a stale tag is
     * refused rather than submitting unseen changes.
     */
    @POST("order/v2/online/{orderId}/submit")
    fun submitOrder(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: SubmitOrderRequest?): Call<Void>

    /**
     * POST creates the delivery details; updateOrderDelivery later changes only the dropoff
     * sub-resource with the same request type.
     */
    @POST("order/v2/online/{orderId}/delivery")
    fun addOrderDelivery(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: UpdateDeliveryOrderRequest?): Call<Void>

    @PUT("order/v2/online/{orderId}/delivery/dropoff")
    fun updateOrderDelivery(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: UpdateDeliveryOrderRequest?): Call<Void>

    @DELETE("order/v2/online/{orderId}/delivery")
    fun deleteOrderDelivery(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?): Call<Void>

    /**
     * As a PUT, sending a tip again replaces the earlier value instead of adding a second tip.
     */
    @PUT("order/v2/online/{orderId}/delivery/tip")
    fun addTipToOrder(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?, @Body requestBody: AddTipToOrderRequest?): Call<Void>

    /**
     * Marks the order as eligible.
     *
     * @param eTag value sent in the If-Match header
     * @param orderId id of the order
     */
    @PUT("order/v2/online/{orderId}/eligibility")
    fun makeEligible(@Header("If-Match") eTag: String, @Path("orderId") orderId: String?): Call<Void>
}
