// Stand-in for the FlyBuy SDK's push data (com.radiusnetworks.flybuy.sdk.data.push; no registry here
// serves the SDK, and the tree holds parts of it without this class): the fields of a FlyBuy push
// message's data map that FlyBuyInstance.onMessageReceived reads. The map's keys are the fields'
// snake_case names; a map with none of them is not FlyBuy's and gives null.
package com.radiusnetworks.flybuy.sdk.data.push

data class FlybuyPushData(
    val appAuthorizationId: String?,
    val messageType: String?,
    val orderId: Int?,
)

fun Map<String, String>.toFlybuyPushData(): FlybuyPushData? {
    val appAuthorizationId = this["app_authorization_id"]
    val messageType = this["message_type"]
    val orderId = this["order_id"]
    if (appAuthorizationId == null && messageType == null && orderId == null) return null
    return FlybuyPushData(appAuthorizationId, messageType, orderId?.toIntOrNull())
}
