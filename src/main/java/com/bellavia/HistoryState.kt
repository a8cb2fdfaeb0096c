package com.bellavia

/**
 * The rewards history screen's state (RewardsHistoryViewModel): the app context, whether the
 * activities' expiry is being loaded, the points balance, how many history rows the list shows
 * (null until the list reports), the days until points expire and since points expired, and the
 * list's load status.
 */
data class HistoryState(
    val appContext: AppContext,
    val isLoading: Boolean,
    val pointsBalance: Int,
    val totalItems: Int?,
    val pointsExpiringIn: Int,
    val pointsExpired: Int,
    val status: LoadStatus,
)
