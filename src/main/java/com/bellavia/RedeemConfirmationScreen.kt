package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/** The success screen shown after a rewards-exchange offer is redeemed (built per OfferCategory). */
data class RedeemConfirmationScreen(
    val title: StringResourceHolder,
    val body: StringResourceHolder,
    val actionButtonText: StringResourceHolder,
    val imageLink: ImageResourceHolder? = null,
    val showCheckmarkAnimation: Boolean = false,
    val showBanner: Boolean = true,
    val showRewardsSubtext: Boolean = false,
    val showSuccessSfx: Boolean = false,
    val showIdealImageRatioSubtext: Boolean = false
)
