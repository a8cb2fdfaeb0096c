package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The kind of donation a charitable campaign asks for (CharitableCampaign.donationType, matched
 * ignoring case), with the donation option's opt-in label and section header.
 */
enum class CharityDonationType(val type: String, val optInCtaTitle: StringResourceHolder, val sectionHeader: StringResourceHolder) {
    ROUNDUP("ROUNDUP", StringResourceHolder(R.string.donation_round_up_opt_in), StringResourceHolder(R.string.donation_round_up_header))
}
