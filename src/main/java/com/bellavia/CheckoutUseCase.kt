package com.bellavia

/**
 * DependencyFactory kind 10 builds it from the profile loader, the payment store and the analytics
 * tracker; PaymentStepHandler's definition (kind 9) resolves it, and no caller calls a member of it.
 */
class CheckoutUseCase(
    val profileLoader: ProfileLoader,
    val paymentStore: PaymentStore,
    val checkoutFactory: AnalyticsTracker3,
)
