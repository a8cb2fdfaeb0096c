package com.bellavia

import com.bellavia.UseCase

/**
 * Checks whether the order with the given id, looked up among the first two stored orders,
 * has previewed the bottom sheet.
 *
 * @param repository the order repository
 */
class OrderFlagQuery(val repository: OrderRepository5) :
    UseCase<String, Boolean>() {

    override suspend fun execute(orderId: String): Boolean {
        // Only the first two stored orders are searched; a match later in the list, an empty list
        // or no match yields false.
        return repository.getOrders()
            .take(2)
            .firstOrNull { it.id == orderId }?.hasPreviewedBottomSheet ?: false
    }

}
