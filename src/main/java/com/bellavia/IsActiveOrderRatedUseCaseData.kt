package com.bellavia

/**
 * Whether the active order can be rated, whether it has been rated already, and whether its
 * notification was shown (Router's answer).
 */
data class IsActiveOrderRatedUseCaseData(val isRatable: Boolean, val isRated: Boolean, val isNotificationShown: Boolean)
