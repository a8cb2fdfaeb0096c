package com.bellavia

/**
 * Built by DependencyFactory kind 26 (the use-case module's registration); the rewards exchange's
 * view model (RewardsExchangeViewModel2.redeemOffer) buys offers through its extras repository.
 */
class CartSummaryUseCase(
    val configRepository: ExtrasRepository,
    userRepository: Auth,
    goalsRepository: Locator,
    preferencesStore: PreferencesStore
)
