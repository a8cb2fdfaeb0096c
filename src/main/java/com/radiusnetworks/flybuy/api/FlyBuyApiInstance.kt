/*
 * Gives each endpoint a typed method that sends one request through a RestService built from the
 * constructor's token, base URL and cache directory. Most methods pass RestService.execute or
 * RestService.executeCoded a lambda that calls the matching restService method, often wrapping
 * plain data in a request type first. The site and notification lookups instead build call objects
 * from the service and their parameters. Each method returns an ApiResponse typed by the parsed
 * body, or by Void? when the reply carries none.
 */
package com.radiusnetworks.flybuy.api

import androidx.annotation.Keep

import com.radiusnetworks.flybuy.api.model.AnalyticsEventsData
import com.radiusnetworks.flybuy.api.model.AppInstanceResponse
import com.radiusnetworks.flybuy.api.model.ClaimOrderRequestData
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData
import com.radiusnetworks.flybuy.api.model.CustomerData
import com.radiusnetworks.flybuy.api.model.CustomerResponse
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.model.GetOrdersResponse
import com.radiusnetworks.flybuy.api.model.GetSitesResponse
import com.radiusnetworks.flybuy.api.model.LoginRequest
import com.radiusnetworks.flybuy.api.model.LoginRequestData
import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData
import com.radiusnetworks.flybuy.api.model.OrderResponse
import com.radiusnetworks.flybuy.api.model.PatchAppInstanceData
import com.radiusnetworks.flybuy.api.model.PatchAppInstanceRequest
import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequest
import com.radiusnetworks.flybuy.api.model.RequestNewPasswordRequestData
import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequest
import com.radiusnetworks.flybuy.api.model.SetNewPasswordRequestData
import com.radiusnetworks.flybuy.api.model.SignUpCustomerRequest
import com.radiusnetworks.flybuy.api.model.SignUpRequestData
import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequest
import com.radiusnetworks.flybuy.api.model.UpdateCustomerRequestData
import com.radiusnetworks.flybuy.api.model.UpdateOrderRequestData
import com.radiusnetworks.flybuy.api.network.GetNotifyNotificationsCall
import com.radiusnetworks.flybuy.api.network.GetSitesCall
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.GetSitesNearbyCall
import com.radiusnetworks.flybuy.api.network.RestService

import java.io.File

@Keep
class FlyBuyApiInstance(
    appTokenKey: String,
    baseUrl: String?,
    cacheDir: File,
) {

    /**
     * This service is built once per instance and shared by every method below. A null baseUrl
     * falls back to ApiGlobals.DEFAULT_BASE_URL, so only a non-null value overrides it.
     */
    private val restService = RestService(
        appTokenKey,
        baseUrl ?: ApiGlobals.DEFAULT_BASE_URL,
        cacheDir,
    )

    /**
     * Every filter is nullable and passed unchanged to GetSitesCall, which goes to execute as an
     * object rather than a lambda. Only query, page and per have defaults, so callers must still
     * supply the other five, even if only as null.
     */
    fun getSites(
        query: String? = null,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        latitude: Double?,
        longitude: Double?,
        accuracy: Float?,
    ): ApiResponse<GetSitesResponse?> = RestService.execute(
        GetSitesCall(
            restService,
            query,
            page,
            per,
            operationalStatus,
            matchPartnerIdentifier,
            latitude,
            longitude,
            accuracy,
        )
    )

    /**
     * This overload is told apart by its non-null coordinates and required Float radius, and it
     * has no query or partner-match parameters. It builds GetSitesNearbyCall instead.
     */
    fun getSites(
        latitude: Double,
        longitude: Double,
        radius: Float,
        page: Int? = null,
        per: Int? = null,
        operationalStatus: String?,
        accuracy: Float?,
    ): ApiResponse<GetSitesResponse?> = RestService.execute(
        GetSitesNearbyCall(
            restService,
            latitude,
            longitude,
            radius,
            page,
            per,
            operationalStatus,
            accuracy,
        )
    )

    /**
     * With a Void? result, the caller learns success or failure from the ApiResponse, not from a
     * body.
     */
    fun analyticsEvents(analyticsEventsData: AnalyticsEventsData): ApiResponse<Void?> = RestService.execute {
        restService.analyticsEvents(analyticsEventsData)
    }

    /**
     * This uses executeCoded rather than execute, as do createOrder, event, getCustomer,
     * getOrders, signUpCustomer, updateCustomer and updateOrder. The code goes to restService as
     * its own argument, next to the body.
     */
    fun claimOrder(
        code: String,
        claimOrderRequestData: ClaimOrderRequestData,
    ): ApiResponse<OrderResponse?> = RestService.executeCoded {
        restService.claimOrder(code, claimOrderRequestData)
    }

    fun createCustomer(customerData: CustomerData): ApiResponse<CustomerResponse?> = RestService.execute {
        // CustomerData is wrapped in CreateCustomerRequest before sending. login,
        // requestNewPassword, setNewPassword, signUpCustomer and updateCustomer wrap their data
        // the same way, while analyticsEvents, createOrder, event and notifyEvent send theirs as
        // given.
        restService.createCustomer(CreateCustomerRequest(customerData))
    }

    fun createOrder(createOrderRequestData: CreateOrderRequestData): ApiResponse<OrderResponse?> = RestService.executeCoded {
        restService.createOrder(createOrderRequestData)
    }

    fun event(orderEventRequestData: OrderEventRequestData): ApiResponse<Void?> = RestService.executeCoded {
        restService.event(orderEventRequestData)
    }

    fun findOrder(code: String): ApiResponse<OrderResponse?> = RestService.execute {
        restService.findOrder(code)
    }

    fun getAppData(): ApiResponse<AppInstanceResponse?> = RestService.execute {
        restService.getAppData()
    }

    fun getCustomer(): ApiResponse<CustomerResponse?> = RestService.executeCoded {
        restService.getCustomer()
    }

    /**
     * Like the nearby site lookup, this builds a call object from the service and three required
     * location values rather than passing a lambda.
     */
    fun getNotifyNotifications(
        latitude: Double,
        longitude: Double,
        radius: Float,
    ): ApiResponse<GetNotifyNotificationsResponse?> = RestService.execute(
        GetNotifyNotificationsCall(
            restService,
            latitude,
            longitude,
            radius,
        )
    )

    fun getOrders(): ApiResponse<GetOrdersResponse?> = RestService.executeCoded {
        restService.getOrders()
    }

    fun login(
        loginRequestData: LoginRequestData,
    ): ApiResponse<CustomerResponse?> = RestService.execute {
        restService.login(LoginRequest(loginRequestData))
    }

    fun notifyEvent(
        notifyEventData: NotifyEventData,
    ): ApiResponse<Void?> = RestService.execute {
        restService.notifyEvent(notifyEventData)
    }

    fun requestNewPassword(requestNewPasswordRequestData: RequestNewPasswordRequestData): ApiResponse<Void?> = RestService.execute {
        restService.requestNewPassword(RequestNewPasswordRequest(requestNewPasswordRequestData))
    }

    fun setNewPassword(setNewPasswordRequestData: SetNewPasswordRequestData): ApiResponse<CustomerResponse?> = RestService.execute {
        restService.setNewPassword(SetNewPasswordRequest(setNewPasswordRequestData))
    }

    fun signUpCustomer(signUpRequestData: SignUpRequestData): ApiResponse<CustomerResponse?> = RestService.executeCoded {
        restService.signUpCustomer(SignUpCustomerRequest(signUpRequestData))
    }

    /**
     * pushToken and timeZone are required, while subscribedPushTopicIds may be null, and all three
     * are nested as PatchAppInstanceData inside PatchAppInstanceRequest. The token sent is the
     * argument, not ApiGlobals.pushToken.
     */
    fun updateAppInstance(
        pushToken: String,
        timeZone: String,
        subscribedPushTopicIds: List<Long>?,
    ): ApiResponse<Void?> = RestService.execute {
        restService.updateAppInstance(
            PatchAppInstanceRequest(
                PatchAppInstanceData(
                    pushToken,
                    timeZone,
                    subscribedPushTopicIds,
                )
            )
        )
    }

    fun updateCustomer(
        updateCustomerRequestData: UpdateCustomerRequestData,
    ): ApiResponse<CustomerResponse?> = RestService.executeCoded {
        restService.updateCustomer(UpdateCustomerRequest(updateCustomerRequestData))
    }

    /**
     * code and updateOrderRequestData are passed straight through to restService.updateOrder as
     * two separate arguments.
     */
    fun updateOrder(
        code: String,
        updateOrderRequestData: UpdateOrderRequestData,
        ): ApiResponse<OrderResponse?> = RestService.executeCoded {
        restService.updateOrder(
            code,
            updateOrderRequestData,
        )
    }
}
