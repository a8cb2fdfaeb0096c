package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A country's texts for a guest ordering from a restaurant in another country: the disclaimers,
 * the payment methods note at checkout, and the messages shown when the profile country changes
 * (leaving as a rewards member, leaving as a guest, entering the selected country).
 */
data class BorderShopperStrings(
    val disclaimer: StringResourceHolder,
    val rewardsDisclaimer: StringResourceHolder,
    val checkoutPaymentMethods: StringResourceHolder,
    val rewardsMemberMessage: StringResourceHolder,
    val guestMessage: StringResourceHolder,
    val selectedMessage: StringResourceHolder,
)
