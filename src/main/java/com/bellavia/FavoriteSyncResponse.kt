package com.bellavia

/**
 * What OrderCountSuspendLambda hands FavoriteSyncAction: the restaurant whose favorite orders are
 * to be synced, or a null count when there is none.
 */
data class FavoriteSyncResponse(
    val count: Int?,
)
