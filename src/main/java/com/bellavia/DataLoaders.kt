package com.bellavia

/** Built by AppModule's definition of this type (four loaders); its holders call no member of it. */
class DataLoaders(
    recentOrdersLoader: RecentOrdersLoader,
    upsellLoader: UpsellLoader,
    orderHistoryLoader: OrderHistoryLoader,
    achievementsLoader: AchievementsLoader
)
