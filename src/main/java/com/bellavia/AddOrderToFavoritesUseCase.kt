package com.bellavia

/**
 * The order-history view models' add-to-favorites step (their constructors take it; none of them
 * calls a member yet).
 */
class AddOrderToFavoritesUseCase
