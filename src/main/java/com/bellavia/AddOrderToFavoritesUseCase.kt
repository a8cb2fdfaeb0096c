package com.bellavia

import com.bellavia.data.network.model.order.common.AddFavoriteOrderBody

/**
 * The order-history view models' add-to-favorites step: saves the order under [favoriteName]
 * through the order service (POST customer/favorite); the call's result is handed back.
 */
class AddOrderToFavoritesUseCase(private val repository: OrderRepository3) {

    suspend fun execute(orderId: String, favoriteName: String): ApiResult<*> =
        repository.executeSuspend { repository.api.addFavorite(AddFavoriteOrderBody(orderId, favoriteName)) }
}
