package com.bellavia

/**
 * A page of the "how rewards work" / commitment carousel was shown (kind 5): [position] is the page
 * number; the subtype tells where the carousel is. Sent to Adobe only.
 */
sealed class RewardsInfoEvent(name: String) : AnalyticsEvent4(name, listOf(AnalyticsProvider.ADOBE)) {
    abstract val position: Int
}

/** The home screen's "how rewards work" carousel. */
data class HomeRewardsInfoEvent(override val position: Int) : RewardsInfoEvent("HomeRewardsInfo")

/** The account screen's commitment carousel. */
data class AccountCommitmentEvent(override val position: Int) : RewardsInfoEvent("AccountCommitment")

/** The account screen's "how rewards works" carousel. */
data class AccountRewardsInfoEvent(override val position: Int) : RewardsInfoEvent("AccountRewardsInfo")
