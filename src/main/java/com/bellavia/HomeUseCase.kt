package com.bellavia

/** Built by AppModule's definition of this type; its holders call no member of it. */
class HomeUseCase(
    windowTracker: WindowTracker,
    cartUseCase: CheckoutDataCollector,
    storeRepository: StoreRepository
)
