// Stand-in for the FlyBuy SDK's REST client (com.radiusnetworks.flybuy.api.network.RestService; no
// registry here serves the SDK, and no FlyBuy server is reachable from this build). Each request
// the tree's FlyBuyApiInstance makes is answered as the unreachable service answers: HTTP 503 with
// a message naming the request, so callers take their error path. Only the requests called.
package com.radiusnetworks.flybuy.api.network

import com.radiusnetworks.flybuy.api.model.AnalyticsEventsData
import com.radiusnetworks.flybuy.api.model.AppInstanceResponse
import com.radiusnetworks.flybuy.api.model.ClaimOrderRequestData
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData
import com.radiusnetworks.flybuy.api.model.CustomerResponse
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.model.GetOrdersResponse
import com.radiusnetworks.flybuy.api.model.GetSitesResponse
import com.radiusnetworks.flybuy.api.model.LoginRequest
import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData
import com.radiusnetworks.flybuy.api.model.OrderResponse
import com.radiusnetworks.flybuy.api.model.PatchAppInstanceRequest
import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequest
import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequest
import com.radiusnetworks.flybuy.api.model.SignUpCustomerRequest
import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequest
import com.radiusnetworks.flybuy.api.model.UpdateOrderRequestData
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.File

/** The client of one app token key against [baseUrl]; [cacheDir] holds its HTTP cache. */
class RestService(val appTokenKey: String, val baseUrl: String, val cacheDir: File) {

    private fun <T> unavailable(request: String): Response<T> =
        Response.error(503, "FlyBuy service unavailable: $request".toResponseBody())

    fun getSites(
        query: String?, page: Int?, per: Int?, operationalStatus: String?, matchPartnerIdentifier: Boolean?,
        latitude: Double?, longitude: Double?, accuracy: Float?,
    ): Response<GetSitesResponse?> = unavailable("sites")

    fun getSitesNearby(
        latitude: Double, longitude: Double, radius: Float, page: Int?, per: Int?,
        operationalStatus: String?, accuracy: Float?,
    ): Response<GetSitesResponse?> = unavailable("sites nearby")

    fun getNotifyNotifications(latitude: Double, longitude: Double, radius: Float): Response<GetNotifyNotificationsResponse?> =
        unavailable("notify notifications")

    fun analyticsEvents(data: AnalyticsEventsData): Response<Void?> = unavailable("analytics events")
    fun claimOrder(code: String, data: ClaimOrderRequestData): Response<OrderResponse?> = unavailable("claim order")
    fun createCustomer(request: CreateCustomerRequest): Response<CustomerResponse?> = unavailable("create customer")
    fun createOrder(data: CreateOrderRequestData): Response<OrderResponse?> = unavailable("create order")
    fun event(data: OrderEventRequestData): Response<Void?> = unavailable("order event")
    fun findOrder(code: String): Response<OrderResponse?> = unavailable("find order")
    fun getAppData(): Response<AppInstanceResponse?> = unavailable("app data")
    fun getCustomer(): Response<CustomerResponse?> = unavailable("customer")
    fun getOrders(): Response<GetOrdersResponse?> = unavailable("orders")
    fun login(request: LoginRequest): Response<CustomerResponse?> = unavailable("login")
    fun notifyEvent(data: NotifyEventData): Response<Void?> = unavailable("notify event")
    fun requestNewPassword(request: RequestNewPasswordRequest): Response<Void?> = unavailable("request new password")
    fun setNewPassword(request: SetNewPasswordRequest): Response<CustomerResponse?> = unavailable("set new password")
    fun signUpCustomer(request: SignUpCustomerRequest): Response<CustomerResponse?> = unavailable("sign up")
    fun updateAppInstance(request: PatchAppInstanceRequest): Response<Void?> = unavailable("update app instance")
    fun updateCustomer(request: UpdateCustomerRequest): Response<CustomerResponse?> = unavailable("update customer")
    fun updateOrder(code: String, data: UpdateOrderRequestData): Response<OrderResponse?> = unavailable("update order")

    companion object {
        /** Runs [call] and turns its answer, or its failure, into an ApiResponse; an error's code is 0. */
        fun <T> execute(call: () -> Response<T>): ApiResponse<T> =
            try { ApiResponse.create(call(), keepCode = false) } catch (e: Exception) { ApiResponse.create(e) }

        /** As [execute], but an error answer keeps its HTTP status as its code. */
        fun <T> executeCoded(call: () -> Response<T>): ApiResponse<T> =
            try { ApiResponse.create(call()) } catch (e: Exception) { ApiResponse.create(e) }
    }
}
