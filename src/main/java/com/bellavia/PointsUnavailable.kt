package com.bellavia

/** The "rewardsGuest" home card of a guest: rewards are not available until they sign in. */
object PointsUnavailable : OfferCard2() {
    override val homeCardData: SimpleCardDisplayData
        get() = SimpleCardDisplayData(title = "")

    override val offerType: String
        get() = "rewardsGuest"
}
