package com.bellavia

/**
 * DependencyFactory 7's cart use case over the loyalty manager (its cart bridge); PaymentStepHandler's
 * definition (kind 9) resolves it. AppModule's CartUseCase (StoredCartUseCase) and the menu screen's
 * (MenuItemCartUseCase) are other classes. No caller calls a member of it yet.
 */
class CartUseCase(
    val cartBridge: LoyaltyManager,
)
