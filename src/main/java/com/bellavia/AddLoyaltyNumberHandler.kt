package com.bellavia

/** Built by ServiceFactory3 case 7 from these dependencies; no holder calls a member of it. */
class AddLoyaltyNumberHandler(
    val menuLoader: MenuLoader2,
)
