package com.bellavia

import android.view.View
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The order-status sheet of a delivery order in progress: the driver's progress as a line of text
 * and an animation, chosen by the latest delivery status the way the delivery status sheet view
 * chooses them.
 */
data class DeliveryModel(
    @JvmField val pepperState: PepperState2,
    val vendorDeliveryInfo: VendorDeliveryInfo?,
    @JvmField val lastSeenStatus: DeliveryStatus,
    val hasPreviewedBottomSheet: Boolean,
    val bottomSheetMode: BottomSheetMode,
    @JvmField val currentStatus: DeliveryStatus,
) : BottomSheetState() {
    /** The driver's first name; without one, the word for a driver. */
    private val driverName: Any =
        vendorDeliveryInfo?.driver?.firstName?.takeIf { it.isNotEmpty() } ?: StringResourceHolder(R.string.driver)

    /** Null for the statuses that have no line of their own (delivered, cancelled, unknown). */
    @JvmField
    val description: StringResourceHolder? = when (currentStatus) {
        DeliveryStatus.SCHEDULED, DeliveryStatus.ASSIGNED -> StringResourceHolder(R.string.looking_for_a_driver)
        DeliveryStatus.ENROUTE_PICKUP -> StringResourceHolder(R.string.driver_headed_to_the_restaurant, listOf(driverName))
        DeliveryStatus.PICKUP, DeliveryStatus.PICKED_UP, DeliveryStatus.ENROUTE_DROP_OFF ->
            StringResourceHolder(R.string.driver_has_picked_up_order, listOf(driverName))
        DeliveryStatus.ARRIVED -> StringResourceHolder(R.string.driver_has_arrived, listOf(driverName))
        else -> null
    }

    @JvmField
    val animation: LottieResourceHolder? = when (currentStatus) {
        DeliveryStatus.SCHEDULED, DeliveryStatus.ASSIGNED -> LottieResourceHolder(R.raw.delivery_recieved)
        DeliveryStatus.ENROUTE_PICKUP -> LottieResourceHolder(R.raw.delivery_headed_to_pickup)
        DeliveryStatus.PICKUP, DeliveryStatus.PICKED_UP, DeliveryStatus.ENROUTE_DROP_OFF ->
            LottieResourceHolder(R.raw.delivery_on_the_way)
        DeliveryStatus.ARRIVED, DeliveryStatus.DELIVERED -> LottieResourceHolder(R.raw.delivering_soon)
        else -> null
    }

    /** The finished call to action shows once the order is delivered. */
    @JvmField
    val showCta: Boolean = currentStatus == DeliveryStatus.DELIVERED

    /** INVISIBLE while pepper is disabled, VISIBLE otherwise, as for the other sheets. */
    @JvmField
    val pepperVisibility: Int = if (pepperState == PepperState2.DISABLED) View.INVISIBLE else View.VISIBLE

    override val peekHeight: Int
        get() = R.dimen.delivery_order_status_peek_height
}
