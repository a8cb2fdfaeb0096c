package com.bellavia

/**
 * The view model that ViewModelFactory4's case 24 builds (the cart screen's, which CartScreen
 * takes).
 */
class CartRepository3(
    val appContext: AppContext,
    val networkInjection: NetworkInjection,
    val sessionRepository: SessionRepository,
    val resourceProvider: ResourceProvider,
    val homeCardEventFactory: HomeCardEventFactory,
) : BaseViewModel()
