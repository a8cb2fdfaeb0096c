/*
 * Bundles one authorized API client with the managers that use it, and routes incoming push data
 * to those managers. Construction creates the client from the token key and hands its id to the
 * analytics, notifications, orders and sites managers. It also registers with FlyBuyCore so that
 * activity start and stop reach the orders manager. Push handling keeps only messages for this
 * authorization id, then dispatches order updates, config syncs or app-instance rotation.
 */
package com.radiusnetworks.flybuy.sdk

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.toSdkError
import com.radiusnetworks.flybuy.sdk.data.push.toFlybuyPushData
import com.radiusnetworks.flybuy.sdk.logging.FlyBuyLogging
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.manager.AnalyticsManager
import com.radiusnetworks.flybuy.sdk.manager.CustomerManager
import com.radiusnetworks.flybuy.sdk.manager.NotificationsManager
import com.radiusnetworks.flybuy.sdk.manager.OrdersManager
import com.radiusnetworks.flybuy.sdk.manager.PlacesManager
import com.radiusnetworks.flybuy.sdk.manager.SitesManager

import java.io.File

@Keep

class FlyBuyInstance (context: Context, appTokenKey: String, baseUrl: String?, cacheDir: File) {
    /**
     * The id returned here is what incoming push data is compared against in onMessageReceived.
     */
    val appAuthId = FlyBuyApi.create(appTokenKey, baseUrl, cacheDir)

    val analytics = AnalyticsManager(
        context = context,
        appAuthId = appAuthId,
    )

    val notifications = NotificationsManager(
        context = context,
        appAuthId = appAuthId
    )

    val customer = CustomerManager(
        context
    )

    val orders = OrdersManager(
        context,
        appAuthId
    )

    val sites = SitesManager(
        context,
        appAuthId
    )

    val places = PlacesManager(
        context = context
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so orders already
     * exists when these observers are registered.
     */
    init {
        with(FlyBuyCore) {
            addActivityStartedObserver(::ordersStarted)
            addActivityStoppedObserver(::ordersStopped)
        }
    }

    private fun ordersStarted (event: Any) {
        orders.onActivityStarted()
    }

    private fun ordersStopped (event: Any) {
        orders.onActivityStopped()
    }

    fun handleNotification(intent: Intent): MutableMap<String, String> {
        return notifications.handleNotificationClicked(intent)
    }

    fun onMessageReceived(data: Map<String, String>, callback: ((error: SdkError?) -> Unit)?) {
        // Call this method with the `data` map of a received push message.
        try {
            FlyBuyLogging.logd(true, "onMessageReceived: data=$data")

            val flybuyPushData = data.toFlybuyPushData()

            if (flybuyPushData != null) {
                // Messages carrying a different authorization id are ignored, but the callback
                // still reports success.
                if (flybuyPushData.appAuthorizationId != appAuthId) {
                    callback?.invoke(null)

                    return
                }

                // An order id alone sends the message to the orders manager, even when its type is
                // not order_update. That path is handed the callback itself, so the early return
                // keeps it from being invoked twice.
                if (
                    (flybuyPushData.messageType == "order_update" ||
                            flybuyPushData.orderId != null)) {

                    orders.ordersOperation.updateFromPushData(flybuyPushData, callback)

                    return
                } else if (flybuyPushData.messageType == "background_sync") {
                    FlyBuyCore.config.fetch(flybuyPushData, ConfigErrorCallback.noOpCallbackFetch)
                } else if (flybuyPushData.messageType == "app_instance_deleted") {
                    FlyBuyCore.appInstanceManager.rotateAppInstanceID()
                    FlyBuyCore.config.rotateAppInstanceId()
                }
            }

            // Reached for background sync, instance rotation, unrecognized types and data that
            // yields no push data, all reported as success.
            callback?.invoke(null)
        } catch (e: Exception) {
            loge(true, e)
            callback?.invoke(e.toSdkError())
        }
    }
}
