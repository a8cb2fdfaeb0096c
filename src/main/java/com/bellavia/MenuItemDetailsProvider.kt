package com.bellavia

import com.bellavia.ResultsPair

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class MenuItemDetailsProvider(
    menuItemResolver: MenuItemResolver,
    customizationUseCase: CustomizationUseCase,
    resultPair: ResultsPair,
    dataCombiner: DataCombiner,
    joiner: Joiner,
    sharedFlowEmitter: SharedFlowEmitter,
    cacheRefreshCheck: CacheRefreshCheck,
    cache: Cache,
    tracker: MarketingTracker,
    rewardsCardFactory: RewardsCardFactory,
    logger: DiscountItemLogger
)
