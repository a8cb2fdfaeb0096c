package com.bellavia

/**
 * The add-to-cart warning check the order-history, bag and home view models take in their
 * constructors (they call no member of it). PCMViewModel and MealBuilderViewModel call
 * invoke(Unit) for the warning to show; that member is theirs to add from their use.
 */
class ShowAddToCartWarningUseCase
