package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.order.common.OrderWrapper

/**
 * One order of the stored order history by its id: the order_wrapper row's order, or NoDataError
 * when no row is stored for it.
 */
class GetOrderHistoryByIdUseCase(
    private val database: ChipotleDatabase,
) {
    suspend operator fun invoke(orderId: String): ApiResult<OrderWrapper> {
        val entity = performSuspending(database, true, false, OrderWrapperByIdQuery(orderId))
        return if (entity != null) ApiSuccess(entity.orderWrapper) else Failure(NoDataError)
    }
}
