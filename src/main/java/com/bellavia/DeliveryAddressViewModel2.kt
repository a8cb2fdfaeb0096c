package com.bellavia

/**
 * The delivery-address view model DependencyModuleKt registers (ViewModelFactory4's kind 18), with
 * the six dependencies that case resolves, in its order. No screen in the tree calls a member of it
 * yet, so it holds what it is built with.
 */
class DeliveryAddressViewModel2(
    val analyticsTracker3: AnalyticsTracker3,
    val toggleFlow: ToggleFlow,
    val serviceEnvironment: ServiceEnvironment,
    val analyticsTracker4: AnalyticsTracker4,
    val profileLoader: ProfileLoader,
    val deliveryAddressSelector: DeliveryAddressSelector
) : BaseViewModel()
