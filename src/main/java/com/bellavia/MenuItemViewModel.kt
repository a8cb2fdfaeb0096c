package com.bellavia

import androidx.lifecycle.SavedStateHandle

/**
 * The view model that ViewModelFactory4's case 22 builds from these seven dependencies.
 */
class MenuItemViewModel(
    val menuItemResolver: MenuItemResolver,
    val menuItemRepository: MenuItemRepository,
    val logger: Logger2,
    val resourceProvider: ResourceProvider,
    val checkoutOwner: CheckoutOwner,
    val homeCardEventFactory: HomeCardEventFactory,
    val savedStateHolder: SavedStateHandle,
) : BaseViewModel()
