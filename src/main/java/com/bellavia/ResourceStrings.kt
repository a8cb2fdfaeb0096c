package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A country's notices on the profile screens: the email subscription info, the phone number
 * footers (plain and with the preference), and what rewards history leaves out.
 */
data class ResourceStrings(
    val emailSubscriptionInfo: StringResourceHolder,
    val phoneFooter: StringResourceHolder,
    val phoneFooterPreference: StringResourceHolder,
    val rewardsHistoryExclusion: StringResourceHolder,
)
