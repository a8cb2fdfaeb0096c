/*
 * Holds the display text of a monthly challenge card; only the next month challenge and the
 * days-left text may be null.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class MonthlyChallengeCardData(
    val monthChallengeTitle: String,
    val monthChallenge: String,
    val nextMonthChallenge: String?,
    val daysLeftToCompleteChallenge: StringResourceHolder?,
    val visitsToUnlockMilestone: String,
    val numberOfOrders: String,
)
