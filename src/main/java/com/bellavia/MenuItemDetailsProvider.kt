package com.bellavia

import com.bellavia.ResultsPair as ResultPair

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class MenuItemDetailsProvider(
    menuItemResolver: MenuItemResolver,
    customizationUseCase: CustomizationUseCase,
    resultPair: ResultPair,
    dataCombiner: DataCombiner,
    joiner: Joiner,
    sharedFlowEmitter: SharedFlowEmitter,
    cacheRefreshCheck: CacheRefreshCheck,
    cache: Cache,
    tracker: MarketingTracker,
    rewardsCardFactory: RewardsCardFactory,
    logger: DiscountItemLogger
)
