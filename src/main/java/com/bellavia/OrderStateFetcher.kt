package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.VendorDeliveryInfoEntity
import com.bellavia.domain.model.order.OrderState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The active orders' states for the home screen (OrderStateRefreshLambda): each stored ACTIVE
 * order as an OrderState; with [OrderState4.forceRefresh] and an order id, that order is first
 * fetched again from the server. Its fulfilment time is written as HomeFragmentAction 13 parses it.
 */
class OrderStateFetcher : KoinComponent {
    private val orderRepository: OrderRepository5 by inject()

    suspend fun execute(request: OrderState4): ApiResult<List<OrderState>> {
        if (request.forceRefresh && request.orderId != null) orderRepository.fetchOrder(request.orderId)
        return ApiSuccess(orderRepository.getOrders().map { toOrderState(it) })
    }

    private suspend fun toOrderState(entity: OrderEntity): OrderState {
        val order = entity.order
        val time = order.pickupDateTimeLocal ?: order.orderDateTimeLocal
        // The vendor_delivery_info row of this order (VendorDeliveryInfoByIdQuery, DispatchLambda case 17) holds the tracking url.
        val vendorInfo = performSuspending(orderRepository.database, true, false) { connection ->
            VendorDeliveryInfoByIdQuery(order.orderId).invoke(connection)
        }
        return OrderState(
            order.orderId,
            time?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(it) }.orEmpty(),
            entity.lastSeenDeliveryStatus,
            order.delivery != null,
            order.isOrderComplete,
            entity.status == com.bellavia.data.enums.OrderStatus.COMPLETE,
            entity.isRated,
            FulfilmentMode.fromValue(order.bagPickupLocationId),
            entity.vehicleInfo,
            order.meals,
            order.restaurantId ?: 0,
            vendorInfo?.vendorDeliveryInfo?.deliveryTrackingUrl.orEmpty(),
        )
    }
}
