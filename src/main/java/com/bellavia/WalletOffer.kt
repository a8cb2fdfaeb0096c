package com.bellavia

/**
 * The home feed's rewards-wallet card (RewardsCardFactory's "rewardsBirthday" entry, built when the
 * user is eligible): its card data and type.
 */
data class WalletOffer(
    override val homeCardData: SimpleCardDisplayData,
    override val offerType: String,
) : OfferCard2()
