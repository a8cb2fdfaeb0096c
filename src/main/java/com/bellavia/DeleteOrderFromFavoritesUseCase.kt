package com.bellavia

/**
 * The order-history view models' remove-from-favorites step: deletes the favorite order through
 * the order service (DELETE customer/favorite/{orderId}); the call's result is handed back.
 */
class DeleteOrderFromFavoritesUseCase(private val repository: OrderRepository3) {

    suspend fun execute(orderId: String): ApiResult<*> =
        repository.executeSuspend { repository.api.deleteFavorite(orderId) }
}
