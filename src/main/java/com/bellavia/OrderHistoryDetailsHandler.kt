package com.bellavia

/** Built by ServiceFactory3 case 19 from these dependencies; no holder calls a member of it. */
class OrderHistoryDetailsHandler(
    val rewardsRepository: RewardsRepository,
)
