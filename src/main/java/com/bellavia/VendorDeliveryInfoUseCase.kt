package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo

/**
 * The stored vendor delivery info of an order (the vendor_delivery_info row with the order's id),
 * or a failure with NoDataError when the order has none.
 */
class VendorDeliveryInfoUseCase(
    private val orderRepository: OrderRepository5,
) : UseCase<String, ApiResult<VendorDeliveryInfo>>() {
    override suspend fun execute(params: String): ApiResult<VendorDeliveryInfo> {
        val entity = performSuspending(orderRepository.database, true, false) { connection ->
            VendorDeliveryInfoByIdQuery(params).invoke(connection)
        }
        return if (entity != null) ApiSuccess(entity.vendorDeliveryInfo) else Failure(NoDataError)
    }
}
