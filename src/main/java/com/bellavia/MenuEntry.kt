package com.bellavia

/**
 * The view model that ViewModelFactory4's case 28 builds: the caller hands in one String, the rest
 * comes from the scope.
 */
class MenuEntry(
    val id: String,
    val appContext: AppContext,
    val profileFeatureGate: ProfileFeatureGate,
    val cartSummaryUseCase: CartSummaryUseCase,
    val locator: Locator,
    val promoOrderFetcher: PromoOrderFetcher,
    val checkoutOwner: CheckoutOwner,
    val pointsRefreshCoroutine: PointsRefreshCoroutine,
    val resourceProvider: ResourceProvider,
    val homeCardEventFactory: HomeCardEventFactory,
) : BaseViewModel()
