package com.bellavia

/**
 * The home feed's add-item card (RewardsCardFactory's "commerceAddItem" entry, built once the menu
 * item it refers to resolves): its card data, the menu item's id and the entry's type.
 */
data class CommerceOffer(
    override val homeCardData: SimpleCardDisplayData,
    val itemId: String,
    override val offerType: String,
) : OfferCard2()
