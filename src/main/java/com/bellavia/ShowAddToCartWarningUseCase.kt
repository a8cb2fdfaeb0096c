package com.bellavia

/**
 * The order-history view models' add-to-cart warning check (their constructors take it; none of
 * them calls a member yet).
 */
class ShowAddToCartWarningUseCase
