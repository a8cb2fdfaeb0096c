package com.bellavia

/** The home feed's campus hub card (RewardsCardFactory's "chipotleUHub" entry): its card data and type. */
data class BottomSheetOfferContent(
    override val homeCardData: SimpleCardDisplayData,
    override val offerType: String,
) : OfferCard2()
