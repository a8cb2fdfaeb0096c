package com.bellavia

/**
 * A country's web addresses that the app opens; an empty one is a page the country doesn't have.
 */
data class RewardUrls(
    val cateringUrl: String,
    val reportExperienceUrl: String,
    val contactUrl: String,
    val giftCardsUrl: String,
    val giftCardBalanceUrl: String,
    val guacModeUrl: String,
    val homeUrl: String,
    val nutritionCalculatorUrl: String,
    val allergensUrl: String,
    val ourCommitmentUrl: String,
    val privacyPolicyUrl: String,
    val rewardsFaqUrl: String,
    val rewardsTermsUrl: String,
    val privacyContactUrl: String,
    val subscriptionContactUrl: String,
    val termsOfUseUrl: String,
    val mobileTermsUrl: String,
)
