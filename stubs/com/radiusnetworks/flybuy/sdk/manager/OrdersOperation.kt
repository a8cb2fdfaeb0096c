// Stand-in for the FlyBuy SDK's orders operation (no registry here serves the SDK): an order-update
// push makes it fetch the orders of its FlyBuy instance again through the tree's FlyBuyApi; that
// server can't be had (its REST client answers 503), so the callback gets the error.
package com.radiusnetworks.flybuy.sdk.manager

import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.common.ApiErrorResponse
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData

class OrdersOperation(private val appAuthId: String) {
    fun updateFromPushData(@Suppress("UNUSED_PARAMETER") pushData: FlybuyPushData, callback: ((SdkError?) -> Unit)?) {
        val response = FlyBuyApi.get(appAuthId).getOrders()
        callback?.invoke(if (response is ApiErrorResponse) SdkError(response.code, response.errorMessage) else null)
    }
}
