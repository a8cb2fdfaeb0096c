package com.bellavia

/** Whether the active order can be rated, and whether it has been rated already. */
data class IsActiveOrderRatedUseCaseData(val isRatable: Boolean, val isRated: Boolean)
