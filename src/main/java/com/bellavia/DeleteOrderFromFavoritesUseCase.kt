package com.bellavia

/**
 * The order-history view models' remove-from-favorites step (their constructors take it; none of
 * them calls a member yet).
 */
class DeleteOrderFromFavoritesUseCase
