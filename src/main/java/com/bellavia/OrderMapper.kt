package com.bellavia

/** Built by ServiceFactory3 case 20 from these dependencies; no holder calls a member of it. */
class OrderMapper(
    val rewardsCardFactory: RewardsCardFactory,
    val resourceProvider: ResourceProvider3,
    val orderFetcher: OrderFetcher,
)
