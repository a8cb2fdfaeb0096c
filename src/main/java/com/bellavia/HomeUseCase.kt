package com.bellavia

/** Built by AppModule's and DependencyFactory 24's definitions of this type; its holders call no member of it. */
class HomeUseCase(
    windowTracker: WindowTracker,
    cartUseCase: CheckoutDataCollector,
    storeRepository: StoreRepository
) {
    /** DependencyFactory 24's definition: the home screen's repositories; no member reads them yet. */
    constructor(
        fulfilmentRepository: FulfilmentRepository,
        profileAuthRepository: ProfileRepository,
        orderRepository: OrderRepository5,
        profileRepository: ProfileRepository,
        achievementManager: AnalyticsTracker4,
        preferencesStore: PreferencesStore,
        tokenProvider: TokenProvider,
        session: Session3,
    ) : this(object : WindowTracker {}, object : CheckoutDataCollector {}, object : StoreRepository {})
}
