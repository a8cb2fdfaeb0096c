/*
 * Declares the HTTP calls for the ordering back end as Retrofit suspend functions, so each call
 * runs as a coroutine and throws on a non-2xx reply instead of returning a status. Most calls act
 * on an online cart under order/v3/cart/online/{orderId}. Others act on a group cart under
 * order/v3/cart/group/{groupOrderId}, or hit the submit and health paths. Every call except
 * createOrder and getHealth needs an id that the caller already holds. Many paths carry a fixed
 * finalizePricing=true&embeds=order query. Calls that declare a return type decode the reply into
 * an order model, and calls with no return type do not read the body.
 */
package com.bellavia

import com.bellavia.data.network.model.charity.AddCharitableCampaignBody
import com.bellavia.data.network.model.common.ServerReleaseInfo
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealNameBody
import com.bellavia.data.network.model.order.common.AddNonFoodItemBody
import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.common.CreateOrderRequest
import com.bellavia.data.network.model.order.common.CustomerJwtBody
import com.bellavia.data.network.model.order.common.DeliveryInstructionsBody
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.common.PCMealAddBody
import com.bellavia.data.network.model.order.order.Order
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiService {

    /**
     * Sends the new cart body; the fixed query asks for final pricing and an embedded order, which
     * comes back wrapped in OrderWrapper rather than as a bare Order.
     */
    @POST("order/v3/cart/online?finalizePricing=true&embeds=order")
    suspend fun createOrder(
        @Body requestBody: CreateOrderRequest
    ): OrderWrapper

    /**
     * Has no return type, so success means only a 2xx status; any reply body is dropped.
     */
    @PUT("order/v3/cart/online/{orderId}/customer") // Sets Customers
    suspend fun setCustomer(
        @Path("orderId") orderId: String,
        @Body requestBody: CustomerJwtBody
    )

    @PUT("order/v3/cart/online/{orderId}/ordertype/group") //GroupOrder
    suspend fun setOrderTypeGroup(
        @Path("orderId") orderId: String
    ): OrderResponse

    @POST("order/v3/cart/online/{orderId}/meals?finalizePricing=true&embeds=order") // Adds Meals
    suspend fun addOnlineMeal(
        @Path("orderId") orderId: String,
        @Body meal: AddMealBodyWrapper
    ): AddToOrderResponse

    /**
     * The whole meal body replaces the meal at mealId; it shares its reply type and query with
     * addOnlineMeal.
     */
    @PUT("order/v3/cart/online/{orderId}/meals/{mealId}?finalizePricing=true&embeds=order") // Updates Meal in Cart
    suspend fun updateOnlineMeal(
        @Path("orderId") orderId: String,
        @Path("mealId") mealId: String,
        @Body meal: AddMealBodyWrapper
    ): AddToOrderResponse

    /** Takes a meal off the cart (the bag's remove): the DELETE of updateOnlineMeal's path, as deleteGroupMeal's (inferred). */
    @DELETE("order/v3/cart/online/{orderId}/meals/{mealId}")
    suspend fun deleteOnlineMeal(@Path("orderId") orderId: String, @Path("mealId") mealId: String)

    @POST("order/v3/cart/online/{orderId}/preconfiguredmeals?finalizePricing=true&embeds=order") // Adds PrecongifuredMeals
    suspend fun addOnlinePreconfiguredMeal(
        @Path("orderId") orderId: String,
        @Body pcMeal: PCMealAddBody
    ): AddToOrderResponse

    /**
     * The trailing commas in the parameter list have no effect on the request.
     */
    @POST("order/v3/cart/online/{orderId}/nonFoodItems?finalizePricing=true&embeds=order")
    suspend fun addNonFoodItem(
        @Path("orderId") orderId: String,
        @Body nonFoodItem: AddNonFoodItemBody,
    ): AddToOrderResponse

    /**
     * Has the same pricing query as the add call but no return type, so whatever the server sends
     * back is not decoded.
     */
    @DELETE("order/v3/cart/online/{orderId}/nonFoodItems/{nonFoodItemId}?finalizePricing=true&embeds=order")
    suspend fun deleteNonFoodItem(
        @Path("orderId") orderId: String,
        @Path("nonFoodItemId") nonFoodItemId: String,
    )

    /**
     * Decodes the reply straight into Order, not into OrderWrapper as createOrder does.
     */
    @POST("order/v3/cart/online/{orderId}/delivery?finalizePricing=true&embeds=order")
    suspend fun setDeliveryInstructions(
        @Path("orderId") orderId: String,
        @Body requestBody: DeliveryInstructionsBody
    ): Order

    /**
     * Takes the delivery off the cart (back to pickup) and answers the priced order
     * (SubmitOrderUseCase2, when the new fulfilment has no delivery address). The path is the
     * delivery path above with DELETE (inferred: no file holds this call's endpoint).
     */
    @DELETE("order/v3/cart/online/{orderId}/delivery?finalizePricing=true&embeds=order")
    suspend fun removeDelivery(@Path("orderId") orderId: String): Order

    /**
     * Group calls use their own path root and their own id parameter.
     */
    @GET("order/v3/cart/group/{groupOrderId}")
    suspend fun getGroupOrder(
        @Path("groupOrderId") groupOrderId: String
    ): OrderResponse

    @DELETE("order/v3/cart/group/{groupOrderId}/meals/{mealId}")
    suspend fun deleteGroupMeal(@Path("groupOrderId") groupOrderId: String, @Path("mealId") mealId: String)

    @PUT("order/v3/cart/group/{groupOrderId}/meals/{mealId}/name")
    suspend fun updateGroupMealName(
        @Path("groupOrderId") groupOrderId: String,
        @Path("mealId") mealId: String,
        @Body requestBody: AddMealNameBody
    )

    /**
     * Unlike updateOnlineMeal, this path has no query string.
     */
    @PUT("order/v3/cart/group/{groupOrderId}/meals/{mealId}")
    suspend fun updateGroupMeal(
        @Path("groupOrderId") groupOrderId: String,
        @Path("mealId") mealId: String,
        @Body meal: AddMealBodyWrapper
    ): AddToOrderResponse

    /**
     * Asks only for the embedded order; finalizePricing is not sent for group adds.
     */
    @POST("order/v3/cart/group/{groupOrderId}/meals?embeds=order")
    suspend fun addGroupMeal(
        @Path("groupOrderId") groupOrderId: String,
        @Body meal: AddMealBodyWrapper
    ): AddToOrderResponse

    /**
     * Sends no query at all, yet still expects an AddToOrderResponse body.
     */
    @POST("order/v3/cart/group/{groupOrderId}/preconfiguredmeals")
    suspend fun addGroupPreconfiguredMeal(
        @Path("groupOrderId") groupOrderId: String,
        @Body pcMeal: PCMealAddBody
    ): AddToOrderResponse

    @POST("order/v3/cart/online/{orderId}/meals/copy/{sourceOrderId}")
    suspend fun copyMeals(
        @Path("sourceOrderId") sourceOrderId: String,
        @Path("orderId") targetOrderId: String
    )

    @PUT("order/v3/cart/online/{orderId}/meals/{mealId}/name")
    suspend fun updateMealName(
        @Path("orderId") orderId: String,
        @Path("mealId") mealId: String,
        @Body requestBody: AddMealNameBody
    )

    /**
     * Removes the whole online cart; nothing is returned.
     */
    @DELETE("order/v3/cart/online/{orderId}")
    suspend fun deleteCart(
        @Path("orderId") orderId: String
    )

    /**
     * The only call with no id; the reply decodes as ServerReleaseInfo.
     */
    @GET("order/v3/health")
    suspend fun getHealth(): ServerReleaseInfo


    /**
     * A PUT with no body and no return type: eligibility shows only in the status code, and a
     * refusal surfaces as the thrown HTTP error.
     */
    @PUT("order/v3/submit/online/{orderId}/eligibility")
    suspend fun checkSubmitEligibility(
        @Path("orderId") orderId: String,
    )

    /**
     * Returns the priced Order, as setDeliveryInstructions does.
     */
    @POST("order/v3/cart/online/{orderId}/donations?finalizePricing=true&embeds=order")
    suspend fun addDonation(
        @Path("orderId") orderId: String,
        @Body requestBody: AddCharitableCampaignBody,
    ): Order

    /**
     * Has no pricing query and no return type, unlike addDonation.
     */
    @DELETE("order/v3/cart/online/{orderId}/donations/{charitableCampaignId}")
    suspend fun deleteDonation(
        @Path("orderId") orderId: String,
        @Path("charitableCampaignId") charitableCampaignId: String,
    )

}
