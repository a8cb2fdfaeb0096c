/*
 * Connects order pickup tracking to the FlyBuy SDK through the OrderRepository6 interface. Every
 * SDK-facing method except clearCart checks initialized, which only reset sets; until then they do
 * nothing or return defaults. submitOrder runs the main path: fetchItemsPage confirms a live site,
 * then a customer is created, then an order for that site. Each SDK callback becomes a suspending
 * ApiResult through suspendCoroutine. Failures end in a log entry instead of an exception, and
 * matchesSelection later checks the SDK's cached orders.
 */
package com.bellavia

import com.bellavia.OrderRepository6
import android.app.Application
import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.network.model.order.order.Order
import com.radiusnetworks.flybuy.sdk.ConfigOptions
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow
import com.radiusnetworks.flybuy.sdk.data.room.domain.open
import com.radiusnetworks.flybuy.sdk.manager.builder.OrderOptions
import com.radiusnetworks.flybuy.sdk.manager.builder.SiteOptions
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.pickup.PickupManager
import java.time.Instant
import java.util.Date
import kotlin.coroutines.suspendCoroutine

class ConnectivityChecker(
    val application: Application,
    val configProvider: OrderDetailRepository
) : OrderRepository6 {

    /**
     * Only reset sets this to true, once both managers configure without throwing; nothing here
     * sets it back to false.
     */
    var initialized = false

    override val isConfigured: Boolean
        get() = initialized

    /** The resolved primary colour (blue for a group-order participant, green otherwise). */
    var primaryColor: Int? = null

    override fun setPrimaryColor(colorRes: Int) {
        primaryColor = application.getColor(colorRes)
    }

    /**
     * The token goes to the SDK as a new push token and is dropped before initialization.
     */
    override fun setCouponCode(token: String) {
        if (initialized) {
            FlyBuyCore.onNewPushToken(token)
        }
    }

    /**
     * The map goes to the SDK as a received push message payload, with null as the second
     * argument.
     */
    override fun applyOptions(options: Map<String, String>) {
        if (initialized) {
            FlyBuyCore.onMessageReceived(options, null)
        }
    }

    /**
     * Tells both managers that permissions may have changed so they can check them again.
     */
    override fun refresh() {
        if (initialized) {
            PickupManager.getInstance().onPermissionChanged()
            NotifyManager.getInstance().onPermissionChanged()
        }
    }

    /**
     * This method does not check initialized and does not set it, so configuring the core is
     * separate from reset.
     */
    override fun clearCart() {
        // Configures the FlyBuy SDK with crash monitoring disabled.
        val config = ConfigOptions.Builder(configProvider.apiKey)
            .setCrashMonitoringEnabled(false)
            .build()

        FlyBuyCore.configure(application, config)
    }

    override suspend fun submitOrder(order: Order, pickupTime: String?) {
        if (initialized.not()) {
            return
        }
        // A missing restaurant id becomes 0, so the site lookup uses the partner identifier "0".
        val siteId = order.restaurantId ?: 0
        if (fetchItemsPage(siteId).not()) {
            return
        }

        // Only the first name is known, and null becomes empty; phone and vehicle fields are sent
        // blank.
        val customerInfo = CustomerInfo(
            name = order.customerFirstName ?: "",
            phone = "",
            licensePlate = "",
            carColor = "",
            carType = ""
        )

        val customerResult = suspendCoroutine<ApiResult<*>> {
            FlyBuyCore.getInstance().customer.create(
                customerInfo,
                true,
                true,
                ContinuationCallback(it, 1)
            )
        }

        // On success the order result is wrapped in ApiSuccess again, so finalResult holds a
        // nested ApiResult; a customer failure passes through unchanged.
        val finalResult: ApiResult<*> = when (customerResult) {
            is ApiSuccess -> {
                val flybuyCustomer = customerResult.data as CustomerInfo
                val orderPartnerIdentifier = order.orderId
                // A null pickupTime gives a null pickup window.
                val pickupDate: Date? = pickupTime?.let { time ->
                    time.parseDate("yyyy-MM-dd'T'HH:mm:ss", false)
                }
                val options = OrderOptions.Builder(flybuyCustomer.name)
                    .setPartnerIdentifier(orderPartnerIdentifier)
                    .setPickupWindow(pickupDate?.let { date ->
                        PickupWindow(Instant.ofEpochMilli(date.time))
                    })
                    .setCustomerPhone(flybuyCustomer.phone)
                    .setCustomerCarColor(flybuyCustomer.carColor)
                    .setCustomerCarPlate(flybuyCustomer.licensePlate)
                    .setCustomerCarType(flybuyCustomer.carType)
                    .setPickupType("pickup")
                    .build()

                val orderResult = suspendCoroutine<ApiResult<*>> {
                    FlyBuyCore.getInstance().orders
                        .create(
                            siteId.toString(),
                            options,
                            ContinuationCallback(it, 2)
                        )
                }
                ApiSuccess(orderResult)
            }

            is Failure -> customerResult
        }

        // Unwraps the nesting so a Failure from either stage ends up in one value.
        val error: ApiResult<*> = when (finalResult) {
            is ApiSuccess -> finalResult.data as ApiResult<*>
            is Failure -> finalResult
        }

        if (error is Failure) {
            val cause = error.error
            // Failures whose cause is UnknownError are not logged; every other Failure is.
            if (cause is UnknownError == false) {
                LogEvent.e(message = "Failed to Register Order: $cause")
            }
        }
    }

    override suspend fun fetchMenu(): Any {
        return ApiSuccess(Unit)
    }

    /**
     * Returns true only when the SDK finds a live site with this partner identifier; returns false
     * before initialization.
     */
    override suspend fun fetchItemsPage(siteId: Int): Boolean {
        if (!initialized) {
            return false
        }
        val success = suspendCoroutine<ApiResult<*>> { continuation ->
            FlyBuyCore.getInstance()
                .sites
                .fetchByPartnerIdentifier(
                    siteId.toString(),
                    SiteOptions.Builder()
                        .setOperationalStatus("live")
                        .build(),
                    ContinuationCallback(continuation, 0)
                )
        }
        // The site payload is replaced by true, so the Boolean cast below holds on success; a
        // Failure falls back to the default false.
        val siteSuccess: ApiResult<*> = when (success) {
            is ApiSuccess -> ApiSuccess(true)
            is Failure -> success
        }
        @Suppress("UNCHECKED_CAST")
        return (siteSuccess as ApiResult<Any?>).getOrDefault(false) as Boolean
    }

    /**
     * Logs the SDK customer out. Before initialization it returns ApiSuccess(Unit) without calling
     * the SDK.
     */
    override suspend fun loadCart(): Any {
        if (!initialized) {
            return ApiSuccess(Unit)
        }
        return suspendCoroutine<ApiResult<*>> { continuation ->
            FlyBuyCore.getInstance().customer.logout(
                ContinuationResumer(continuation, 0)
            )
        }
    }

    /**
     * Example: id 42 matches an open cached order whose site partner identifier is "42", whose
     * partner identifier equals orderId and whose customer state is in StatusNames.statuses.
     */
    override fun matchesSelection(id: Int, orderId: String): Boolean {
        if (!initialized) {
            return false
        }
        val orders = FlyBuyCore.getInstance().orders.all
        return orders.any { order ->
            order.open() &&
                    order.partnerIdentifier == orderId &&
                    order.site.partnerIdentifier == id.toString() &&
                    StatusNames.statuses.contains(order.customerState)
        }
    }

    /**
     * Once a call succeeds, later calls skip configuration. If either configure call throws, the
     * exception is logged and initialized stays false, so a later call retries.
     */
    override fun reset() {
        val application = application
        if (initialized.not()) {
            try {
                PickupManager.getInstance().configure(application)
                NotifyManager.getInstance().configure(application)
                initialized = true
            } catch (e: Exception) {
                LogEvent.e(failure = e)
            }
        }
    }
}
