package com.bellavia

/**
 * Built by DependencyFactory kind 26 (the use-case module's registration); the view models that take
 * one call no member of it.
 */
class CartSummaryUseCase(
    configRepository: ExtrasRepository,
    userRepository: Auth,
    goalsRepository: Locator,
    preferencesStore: PreferencesStore
)
