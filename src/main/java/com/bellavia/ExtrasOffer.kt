package com.bellavia

/**
 * The home feed's "rewardsExtra" card: an extras campaign the guest can open to activate
 * (the home screen navigates to ActivateExtra with [extraId]).
 */
data class ExtrasOffer(
    val displayData: SimpleCardDisplayData,
    val extraId: String,
    val type: String,
    val hasPhoto: Boolean,
    val value: Int
) : OfferCard2() {
    override val homeCardData: SimpleCardDisplayData
        get() = displayData

    override val offerType: String
        get() = type
}
