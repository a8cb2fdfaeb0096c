/*
 * An immutable value with a points balance, text resources for expiry, unavailable-history and
 * exclusion messages, and visibility flags, compared by value.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class RewardsHeader(
    val pointsBalance: Int,
    val expirationExplainer: StringResourceHolder,
    val expirationInfo: StringResourceHolder,
    val showPointsExpirationView: Boolean,
    val showEmptyView: Boolean,
    val rewardsHistoryUnavailableHeader: StringResourceHolder,
    val rewardsHistoryUnavailableDescription: StringResourceHolder,
    val exclusionsDisclosure: StringResourceHolder,
    val isPreviousHistoryUnavailable: Boolean,
)
