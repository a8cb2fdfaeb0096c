/*
 * Holds a home card offer with its campaign id and activation flag. Its toString prints the
 * SummerOfExtras label.
 */
package com.bellavia

import com.bellavia.SimpleCardDisplayData

/**
 * Summer of extras.
 */
data class SummerOfExtrasData(
    override val homeCardData: SimpleCardDisplayData,
    override val offerType: String,
    val campaignId: Long,
    val activated: Boolean
) : OfferCard2() {
    override fun toString(): String =
        "SummerOfExtras(homeCardData=$homeCardData, offerType=$offerType, campaignId=$campaignId, activated=$activated)"
}
