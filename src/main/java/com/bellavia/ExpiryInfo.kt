package com.bellavia

/**
 * One offer-type filter chip of the rewards exchange: the type's own fields and whether the user
 * has selected it (RewardsExchangeState.filterByOfferType keeps at most one selected).
 */
data class ExpiryInfo(
    val type: String?,
    val title: String?,
    val description: String?,
    val iconRes: Int?,
    val imageUrl: String?,
    val isSelected: Boolean
)
