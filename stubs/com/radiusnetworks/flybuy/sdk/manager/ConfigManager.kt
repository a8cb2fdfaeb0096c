// Stand-in for the FlyBuy SDK's configuration manager (FlyBuyCore.config; no registry here serves
// the SDK). fetch asks the FlyBuy server for the app's data through the tree's FlyBuyApi; that
// server can't be had (its REST client answers 503), so the callback gets the configuration kept
// and the error. rotateAppInstanceId takes the app instance id the AppInstanceManager now holds.
package com.radiusnetworks.flybuy.sdk.manager

import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.common.ApiErrorResponse
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData

class ConfigManager {
    @Volatile
    var sdkConfig: SdkConfig = SdkConfig()
        private set

    @Volatile
    var appInstanceId: String? = null
        private set

    /** [pushData] is the background-sync push that asked for the fetch, null when none did. */
    fun fetch(@Suppress("UNUSED_PARAMETER") pushData: FlybuyPushData?, callback: (SdkConfig, SdkError) -> Unit) {
        val response = FlyBuyApi.primary.getAppData()
        if (response is ApiErrorResponse) {
            callback(sdkConfig, SdkError(response.code, response.errorMessage))
        }
    }

    fun rotateAppInstanceId() {
        appInstanceId = FlyBuyCore.appInstanceManager.appInstanceId
    }
}
