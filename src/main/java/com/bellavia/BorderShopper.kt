/*
 * Groups six string resources for a shopper's country-change messages: leaving with or without
 * rewards, updating leaving or entering country, and a payment disclaimer.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class BorderShopper(
    val leavingCountryNonRewards: StringResourceHolder,
    val leavingCountryRewards: StringResourceHolder,
    val viewingPaymentDisclaimer: StringResourceHolder,
    val updateCountryLeavingRewardsMember: StringResourceHolder,
    val updateCountryLeaving: StringResourceHolder,
    val updateCountryEntering: StringResourceHolder
)
