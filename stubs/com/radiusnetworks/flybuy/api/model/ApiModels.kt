// Stand-in for the FlyBuy SDK's API request and answer models (com.radiusnetworks.flybuy.api.model;
// no registry here serves the SDK). Only what the tree's FlyBuyApiInstance uses: the bodies it
// hands to RestService and the answers it hands back; the request wrappers put their data under
// "data", as the FlyBuy API's JSON bodies do. Members no caller reads are left out.
package com.radiusnetworks.flybuy.api.model

class AnalyticsEventsData
class ClaimOrderRequestData
class CreateOrderRequestData
class CustomerData
class LoginRequestData
class NotifyEventData
class OrderEventRequestData
class RequestNewPasswordRequestData
class SetNewPasswordRequestData
class SignUpRequestData
class UpdateCustomerRequestData
class UpdateOrderRequestData

data class CreateCustomerRequest(val data: CustomerData)
data class LoginRequest(val data: LoginRequestData)
data class RequestNewPasswordRequest(val data: RequestNewPasswordRequestData)
data class SetNewPasswordRequest(val data: SetNewPasswordRequestData)
data class SignUpCustomerRequest(val data: SignUpRequestData)
data class UpdateCustomerRequest(val data: UpdateCustomerRequestData)
data class PatchAppInstanceRequest(val data: PatchAppInstanceData)

/** The app instance's push token, time zone and the push topics it subscribes to. */
data class PatchAppInstanceData(
    val pushToken: String,
    val timeZone: String,
    val subscribedPushTopicIds: List<Long>?,
)

class AppInstanceResponse
class CustomerResponse
class GetOrdersResponse
class OrderResponse
class GetSitesResponse
