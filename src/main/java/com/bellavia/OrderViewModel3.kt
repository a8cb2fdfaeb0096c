package com.bellavia

/**
 * Built by DependencyFactory2 case 19 from the loyalty repository and the cache; ChannelFlowSink
 * reads the points through [loyaltyRepository].
 */
class OrderViewModel3(
    val loyaltyRepository: LoyaltyManager,
    val cache: Cache2
)
