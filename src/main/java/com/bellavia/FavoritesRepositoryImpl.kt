package com.bellavia

/** Built by ServiceFactory3 case 26 (createFavoritesRepositoryImpl) from these dependencies; no holder calls a member of it. */
class FavoritesRepositoryImpl(
    val orderManager: OrderManager,
    val orderRepository: OrderRepository5,
) : FavoritesRepository
