/*
 * Holds a terms screen's offer terms and title, and picks the screen title from the origin type.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.model.StringResourceHolder

data class RewardsExchangeTermsState(
    val termsOriginType: TermsOriginType,
    val offerTerms: String?,
    val offerTitle: String?,
) {

    /**
     * For MY_REWARDS, offerTitle must not be null, or the cast throws.
     */
    val titleHolder = when (termsOriginType) {
        TermsOriginType.MY_REWARDS -> StringResourceHolder(offerTitle as String)
        TermsOriginType.REWARDS_EXCHANGE_DETAILS -> StringResourceHolder(R.string.reward_terms)
    }

}
